/*
 * Equality filter on an attribute of an entity reached through a single-valued association of the
 * root.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAJoinExata<Principal,Secundaria,TipoCampo> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal> {
    
    private TipoCampo filtro;
    
    private SingularAttribute<Principal,Secundaria> campoJoin;

    private SingularAttribute<Secundaria,TipoCampo> campoFiltro;

    /**
     * Holds the join kind passed to root.join, not a match mode.
     */
    private JoinType tipo;

    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        // A new join is added to the passed root on every call. The predicate must therefore be
        // used in the query that owns that root.
        Join<Principal,Secundaria> join = root.join(campoJoin, tipo);

        Path<TipoCampo> expression = join.get(campoFiltro);

        // Compares the joined field directly with filtro, with no string conversion or case
        // folding.
        return criteriaBuilder.equal(expression,filtro); 
    }
    
    public FiltroBaseJPAJoinExata(TipoCampo filtro, SingularAttribute<Principal,Secundaria> campoJoin, SingularAttribute<Secundaria, TipoCampo> campoFiltro, JoinType tipo) {
        this.filtro = filtro;
        this.campoJoin = campoJoin;
        this.campoFiltro = campoFiltro;
        this.tipo = tipo;
    }

}
