/*
 * Extends the uuid-based persistent-object contract with a Long id.
 */
package utils.persistencia.dao;

public interface IObjetoPersistente extends IObjetoPersistenteNovo {

    public Long getId();

}
