/*
 * Comparison filter on an attribute of an associated entity. The root is joined through campoJoin
 * using the join kind in tipo. The joined field is then compared with filtro by the operator
 * chosen in tipoComparacao. TipoCampo must be Comparable so the range methods accept it.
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
public class FiltroBaseJPAJoinExataNumerica<Principal,Secundaria,TipoCampo extends Comparable<TipoCampo>> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal> {
    
    private TipoCampo filtro;
    
    private SingularAttribute<Principal,Secundaria> campoJoin;

    private SingularAttribute<Secundaria,TipoCampo> campoFiltro;

    private JoinType tipo;

    private TipoComparacao tipoComparacao;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        // Each call adds its own join, so combining this filter with another on the same
        // association produces two independent joins.
        Join<Principal,Secundaria> join = root.join(campoJoin, tipo);

        Path<TipoCampo> expression = join.get(campoFiltro);

        // With filtro 100, MENORQUE gives field < 100 and MENORIGUALQUE gives field <= 100. Other
        // values fall back to equality. A null tipoComparacao throws NullPointerException.
        switch (tipoComparacao){
            case EQUAL:
                return criteriaBuilder.equal(expression,filtro);
            case MAIORQUE:
                return  criteriaBuilder.greaterThan(expression,filtro);
            case MENORQUE:
                return criteriaBuilder.lessThan(expression,filtro);
            case MAIORIGUALQUE:
                return criteriaBuilder.greaterThanOrEqualTo(expression, filtro);
            case MENORIGUALQUE:
                return criteriaBuilder.lessThanOrEqualTo(expression, filtro);
            default:
                return criteriaBuilder.equal(expression,filtro);
        }
        
    }
    
    public FiltroBaseJPAJoinExataNumerica(TipoCampo filtro, SingularAttribute<Principal,Secundaria> campoJoin, SingularAttribute<Secundaria, TipoCampo> campoFiltro, JoinType tipo, TipoComparacao tipoComparacao) {
        this.filtro = filtro;
        this.campoJoin = campoJoin;
        this.campoFiltro = campoFiltro;
        this.tipo = tipo;
        this.tipoComparacao = tipoComparacao;
    }

}
