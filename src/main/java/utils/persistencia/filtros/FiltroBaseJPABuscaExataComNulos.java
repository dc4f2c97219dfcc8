/*
 * Equality filter that also accepts rows whose attribute is null.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPABuscaExataComNulos<Principal,TipoCampo> extends FiltroBaseJPA<Principal>implements IFiltroBaseJPA<Principal>  {

    private TipoCampo filtro;
    
    private SingularAttribute<Principal,TipoCampo> campoFiltro;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        Path<TipoCampo> expression = root.get(campoFiltro);
        // Both predicates use the same path. With filtro 5, a row matches when the column is 5 or
        // null, so this filter never excludes a null column.
        Predicate condicao = criteriaBuilder.equal(expression,filtro);
        Predicate comNulosCondicao = criteriaBuilder.isNull(expression);
        return criteriaBuilder.or(condicao,comNulosCondicao);
    }

    public FiltroBaseJPABuscaExataComNulos(TipoCampo filtro, SingularAttribute<Principal, TipoCampo> campoFiltro) {
        this.filtro = filtro;
        this.campoFiltro = campoFiltro;
    }

    

  
   
    
}
