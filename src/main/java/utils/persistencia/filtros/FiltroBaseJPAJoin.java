/*
 * Text search through a single-valued association. The root is joined to the associated entity,
 * and one of that entity's string attributes is matched with LIKE. It uses the same string
 * conversion and match modes as the plain text search.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAJoin<Principal,Secundaria> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal> {

    private String filtro;
    
    private SingularAttribute<Principal,Secundaria> campoJoin;

    private SingularAttribute<Secundaria,String> campoFiltro;

    private TipoFiltro tipo;
    
    /**
     * Join kind passed to root.join. With a left join, root rows that lack the association get
     * null joined fields, and LIKE does not match those.
     */
    private JoinType joinType;

    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        // Each call adds a new join to the root. Two filters on the same association, combined
        // with AND or OR, therefore use two separate joins rather than sharing one.
        Join<Principal,Secundaria> join = root.join(campoJoin, joinType);

        Path<String> expression = join.get(campoFiltro);
        Expression<String> expressionFinal = getExpressaoToString(criteriaBuilder, expression);

        
        switch (tipo) {
            case COMECANDOCOM:
                // With filtro "sp" the pattern is "SP%". CONTENDO gives "%SP%" and TERMINANDOCOM
                // gives "%SP". Any other enum value falls back to starts-with, and a null tipo
                // throws NullPointerException.
                return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");

            case CONTENDO:
                return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase() + "%");

            case TERMINANDOCOM:
                return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase());

            default:
                return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");
        }
    }

    public FiltroBaseJPAJoin(String filtro, SingularAttribute<Principal,Secundaria> campoJoin, SingularAttribute<Secundaria, String> campoFiltro, TipoFiltro tipo, JoinType joinType) {
        this.filtro = filtro;
        this.campoJoin = campoJoin;
        this.campoFiltro = campoFiltro;
        this.tipo = tipo;
        this.joinType = joinType;
    }

  
 
    
    
}
