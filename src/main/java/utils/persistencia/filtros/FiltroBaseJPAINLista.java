/*
 * Membership filter: matches root rows whose attribute value appears in the given list.
 */
package utils.persistencia.filtros;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAINLista<Principal,TipoCampo> extends FiltroBaseJPA<Principal>implements IFiltroBaseJPA<Principal>  {

    
    private SingularAttribute<Principal,TipoCampo> campoFiltro;
    
    private List<TipoCampo> lista;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        Path<TipoCampo> expression = root.get(campoFiltro);
        // The list is stored by reference and read only at this point. Changes made to it after
        // construction therefore affect the next predicate built.
        return expression.in(lista);
    }

    public FiltroBaseJPAINLista(List<TipoCampo> lista,SingularAttribute<Principal, TipoCampo> campoFiltro) {
        this.campoFiltro = campoFiltro;
        this.lista = lista;
    }

    

  
   
    
}
