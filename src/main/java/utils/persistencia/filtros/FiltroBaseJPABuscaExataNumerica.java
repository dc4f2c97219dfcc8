/*
 * Comparison filter on one root attribute. tipoComparacao selects equal, greater than, less than,
 * or the inclusive forms. TipoCampo must be Comparable because the CriteriaBuilder range methods
 * require it.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPABuscaExataNumerica<Principal,TipoCampo extends Comparable<TipoCampo>> extends FiltroBaseJPA<Principal>implements IFiltroBaseJPA<Principal>  {

    private TipoCampo filtro;
    
    private SingularAttribute<Principal,TipoCampo> campoFiltro;
    
    private TipoComparacao tipoComparacao;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        Path<TipoCampo> expression = root.get(campoFiltro);
        
        // With filtro 10, MAIORQUE gives field > 10 and MAIORIGUALQUE gives field >= 10. A null
        // tipoComparacao throws NullPointerException at the switch.
        switch (tipoComparacao) {
            case EQUAL:
                return criteriaBuilder.equal(expression,filtro);
            case MAIORQUE:
                return criteriaBuilder.greaterThan(expression,filtro);
            case MENORQUE:
                return criteriaBuilder.lessThan(expression,filtro);
            case MAIORIGUALQUE:
                return criteriaBuilder.greaterThanOrEqualTo(expression,filtro);
            case MENORIGUALQUE:
                return criteriaBuilder.lessThanOrEqualTo(expression,filtro);
            // Any other enum value falls back to equality.
            default:
                return criteriaBuilder.equal(expression,filtro);
        }

       
    }

    public FiltroBaseJPABuscaExataNumerica(TipoCampo filtro, SingularAttribute<Principal,TipoCampo>campoFiltro, TipoComparacao tipoComparacao) {
        this.filtro = filtro;
        this.campoFiltro = campoFiltro;
        this.tipoComparacao = tipoComparacao;
    }

    

  
   
    
}
