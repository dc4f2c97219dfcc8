/*
 * Joins two child filters with SQL AND. Because each child may itself be a combined filter,
 * filters can nest into a tree that is evaluated against one shared root.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAAND<Principal> extends FiltroBaseJPA<Principal> implements  IFiltroBaseJPA<Principal> {

    private IFiltroBaseJPA<Principal> primeiroFiltro;

    private IFiltroBaseJPA<Principal> segundoFiltro;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {
        
        // Both children get the same builder and root, so their paths, and any joins they add,
        // belong to the same query. A null child throws NullPointerException here.
        Predicate primeiro = primeiroFiltro.getCondicao(criteriaBuilder, root);
        Predicate segundo = segundoFiltro.getCondicao(criteriaBuilder, root);
     
        return criteriaBuilder.and(primeiro,segundo);
    }

    public FiltroBaseJPAAND(IFiltroBaseJPA<Principal>primeiroFiltro,IFiltroBaseJPA<Principal> segundoFiltro) {      
        this.primeiroFiltro = primeiroFiltro;
        this.segundoFiltro = segundoFiltro;
    }
}
