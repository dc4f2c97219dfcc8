/*
 * Empty static metamodel class for the mapped base filter, with no attributes.
 */
package utils.persistencia.filtros;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FiltroBaseJPA.class)
public abstract class FiltroBaseJPA_ {

}
