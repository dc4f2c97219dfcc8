/*
 * Base type for query filters. Each subclass turns its own settings into one JPA Criteria
 * predicate over a root entity. The text-matching subclasses first call getExpressaoToString, so
 * that a column of any supported type can be compared with a LIKE pattern.
 */
package utils.persistencia.filtros;

import javax.persistence.MappedSuperclass;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.xml.bind.annotation.XmlRootElement;

@MappedSuperclass
@XmlRootElement
public abstract class FiltroBaseJPA<Principal> {

    
    public abstract Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root);
    
    /**
     * Chooses the string form from the path's Java type name. Float, Calendar, Date, Integer and
     * BigDecimal each map to a named database function, which must exist in the database. Other
     * Number subclasses are cast with as(String.class). Any other type, such as String, keeps the
     * upper-cased expression. Only that last case is upper-cased, so an upper-cased pattern gives
     * a case-insensitive match only for it.
     */
    public Expression<String> getExpressaoToString(CriteriaBuilder criteriaBuilder,Path<String> expression){
        Expression<String> expressionFinal = criteriaBuilder.upper(expression);
        if (expression.getJavaType().getName().equals("java.lang.Float")) {
            expressionFinal = criteriaBuilder.function("float_to_string", String.class, expression);
        } else if (expression.getJavaType().getName().equals("java.util.Calendar")) {
            expressionFinal = criteriaBuilder.function("data_to_string", String.class, expression);
        } else if (expression.getJavaType().getName().equals("java.util.Date")) {
            expressionFinal = criteriaBuilder.function("data_date_to_string", String.class, expression);
        } else if (expression.getJavaType().getName().equals("java.lang.Integer")) {
            expressionFinal = criteriaBuilder.function("int_to_string", String.class, expression);
        }else if (expression.getJavaType().getName().equals("java.math.BigDecimal")) {
            expressionFinal = criteriaBuilder.function("numeric_to_string", String.class, expression);
        } else if (Number.class.isAssignableFrom(expression.getJavaType())) {
            expressionFinal = expression.as(String.class);
        }      
        return expressionFinal;
    }
}
