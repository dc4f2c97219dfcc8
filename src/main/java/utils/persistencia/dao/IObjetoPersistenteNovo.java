/*
 * Contract for every persistent object: a uuid, an optimistic-lock version with a setter, a
 * persisted flag, display texts for a main and a secondary column, and a change check.
 */
package utils.persistencia.dao;

import java.io.Serializable;

public interface IObjetoPersistenteNovo extends Serializable {

    public String getUuid();

    public Long getVersion();

    public void setVersion(Long version);

    public boolean isPersistente();

    public String getDisplay();

    public String getValorColunaPrincipal();

    public String getValorColunaSecundaria();

    public Boolean Changed();

}
