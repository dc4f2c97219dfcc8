/*
 * Membership filter on an attribute of an entity reached through a single-valued association. The
 * root is joined using joinType, and the joined field is tested against the list.
 */
package utils.persistencia.filtros;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAJoinInLista<Principal,Secundaria,TipoCampo> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal> {
    
    private List<TipoCampo> lista;
    
    private SingularAttribute<Principal,Secundaria> campoJoin;

    private SingularAttribute<Secundaria,TipoCampo> campoFiltro;

    private JoinType joinType;

    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        // A new join is created per call. Under a left join, root rows without the association
        // have a null joined field, and IN does not match that.
        Join<Principal,Secundaria> join = root.join(campoJoin, joinType);

        Path<TipoCampo> expression = join.get(campoFiltro);

        // The list is read by reference when this runs, not copied at construction.
        return expression.in(lista); 
    }
    
    public FiltroBaseJPAJoinInLista(List<TipoCampo> lista, SingularAttribute<Principal,Secundaria> campoJoin, SingularAttribute<Secundaria, TipoCampo> campoFiltro, JoinType joinType) {
        this.lista = lista;
        this.campoJoin = campoJoin;
        this.campoFiltro = campoFiltro;
        this.joinType = joinType;
    }

}
