/*
 * JPA static metamodel for ObjetoPersistenteNovo. The provider fills these attributes at startup
 * so that criteria queries can refer to the four inherited columns with type checking instead of
 * strings.
 */
package utils.persistencia.dao;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ObjetoPersistenteNovo.class)
public abstract class ObjetoPersistenteNovo_ {

	public static volatile SingularAttribute<ObjetoPersistenteNovo, Date> updateDate;
	public static volatile SingularAttribute<ObjetoPersistenteNovo, String> uuid;
	public static volatile SingularAttribute<ObjetoPersistenteNovo, Long> version;
	public static volatile SingularAttribute<ObjetoPersistenteNovo, Date> createDate;

}
