/*
 * Builds JPA Criteria ORDER BY entries from a field name and a Swing SortOrder. Both methods
 * resolve the field on the root and order String-typed fields by their upper-cased value, so case
 * does not affect order. getDataOrder adds an id tie-breaker in the same direction, while
 * getDataOrderNovo leaves the tie-breaker to the caller.
 */
package utils.persistencia.dao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;
import javax.swing.SortOrder;

public class DAOUtils {

    /**
     * Returns an empty list when sortField is null or empty, or when sortOrder is null or
     * UNSORTED, which matches neither case. Otherwise it returns two entries: the field, then id
     * in the same direction.
     */
    public static List<Order> getDataOrder(CriteriaBuilder cb, Root root, String sortField, SortOrder sortOrder) {

        List<Order> ordens = new ArrayList<Order>();
        if (sortField != null && !sortField.isEmpty() && sortOrder != null) {
            Path<String> expression;
            Type tipo;
            if (sortField.contains(".")) {
                // split takes a regex in which a bare dot matches any character, hence the swap to
                // colons. Only the first two parts are used: "cliente.nome" orders by
                // root.cliente.nome, and any third part is ignored.
                String[] campos = sortField.replace(".", ":").split(":");
                expression = root.get(campos[0]).get(campos[1]);
                tipo = expression.getJavaType();
            } else {
                expression = root.get(sortField);
                tipo = root.get(sortField).getJavaType();
            }
            switch (sortOrder) {
                case ASCENDING:
                    if (tipo.getTypeName().equals("java.lang.String")) {
                        ordens.add(cb.asc(cb.upper(expression)));
                    } else {
                        ordens.add(cb.asc(expression));
                    }
                    ordens.add(cb.asc(root.get("id")));
                    break;
                case DESCENDING:
                    if (tipo.getTypeName().equals("java.lang.String")) {
                        ordens.add(cb.desc(cb.upper(expression)));
                    } else {
                        ordens.add(cb.desc(expression));
                    }
                    ordens.add(cb.desc(root.get("id")));
                    break;
            }
        }
        return ordens;
    }
    
    
    /**
     * Same field resolution as getDataOrder, but yields at most one entry, so DAOBaseJPANovo
     * appends its own uuid tie-breaker.
     */
    public static List<Order> getDataOrderNovo(CriteriaBuilder cb, Root root, String sortField, SortOrder sortOrder) {

        List<Order> ordens = new ArrayList<Order>();
        if (sortField != null && !sortField.isEmpty() && sortOrder != null) {
            Path<String> expression;
            Type tipo;
            if (sortField.contains(".")) {
                String[] campos = sortField.replace(".", ":").split(":");
                expression = root.get(campos[0]).get(campos[1]);
                tipo = expression.getJavaType();
            } else {
                expression = root.get(sortField);
                tipo = root.get(sortField).getJavaType();
            }
            switch (sortOrder) {
                case ASCENDING:
                    if (tipo.getTypeName().equals("java.lang.String")) {
                        ordens.add(cb.asc(cb.upper(expression)));
                    } else {
                        ordens.add(cb.asc(expression));
                    }
                    break;
                case DESCENDING:
                    if (tipo.getTypeName().equals("java.lang.String")) {
                        ordens.add(cb.desc(cb.upper(expression)));
                    } else {
                        ordens.add(cb.desc(expression));
                    }
                    break;
            }
        }
        return ordens;
    }

}
