/*
 * JPA static metamodel for Contato that adds its own attributes to those inherited from
 * ObjetoPersistenteNovo_. The persistence provider fills these static fields so criteria queries
 * can name each attribute with its Java type.
 */
package utils.comuns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import utils.persistencia.dao.ObjetoPersistenteNovo_;

@StaticMetamodel(Contato.class)
public class Contato_ extends ObjetoPersistenteNovo_ {

    public static volatile SingularAttribute<Contato, Date> nascimento;
    /**
     * Typed as the Telefone entity, so queries navigate to that entity rather than to a plain
     * value.
     */
    public static volatile SingularAttribute<Contato, Telefone> telefone;
    public static volatile SingularAttribute<Contato, String> departamento;
    public static volatile SingularAttribute<Contato, String> nome;
    public static volatile SingularAttribute<Contato, String> cargo;
    public static volatile SingularAttribute<Contato, String> email;
}
