/*
 * Contract that every filter implements: build one predicate from a builder and a query root.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

public interface IFiltroBaseJPA<Principal> {

    public abstract Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root);
}
