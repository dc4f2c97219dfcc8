/*
 * JPA static metamodel for ObjetoPersistente. The provider fills these attributes so criteria
 * queries can refer to the uuid, version and timestamp columns in a type-checked way.
 */
package utils.persistencia.dao;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ObjetoPersistente.class)
public abstract class ObjetoPersistente_ {

	public static volatile SingularAttribute<ObjetoPersistente, Date> updateDate;
	public static volatile SingularAttribute<ObjetoPersistente, String> uuid;
	public static volatile SingularAttribute<ObjetoPersistente, Long> version;
	public static volatile SingularAttribute<ObjetoPersistente, Date> createDate;

}
