/*
 * Declares a generic data-access contract for objects identified by a uuid. It covers listing with
 * sorting and filter lists, lookup by one or several uuids, and save and delete calls that also
 * take the acting user's uuid. It adds paging helpers (load, rowNumber, rowCount, sum) that all
 * take the same filter arguments: the column names, the text value and two filter lists.
 */
package utils.persistencia.dao;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import utils.persistencia.filtros.IFiltroBaseJPA;

/**
 * Entity types are bounded by IObjetoPersistenteNovo, so every implementation can rely on getUuid
 * for lookups.
 */
public interface IDAOBaseNovo<T extends IObjetoPersistenteNovo> {

    public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters);

    /**
     * Overload that takes several sort fields as a map from field name to direction, instead of
     * one field and one direction.
     */
    public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters);

    public T recuperarPorUuid(String uuid);

    public void salvar(T objeto, String usuarioUuid);

    public void excluir(String uuid, String usuarioUuid);

    /**
     * first and pageSize select the page to return; the remaining arguments match those of
     * rowCount.
     */
    public List<T> load(Integer first, Integer pageSize, String sortField, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);

    public List<T> load(Integer first, Integer pageSize, Map<String, SortOrder> sortFields, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);

    /**
     * Takes the element, its sort field, that field's metamodel attribute and its value, so the
     * element's position can be worked out under the same sort and filters.
     */
    public int rowNumber(T elemento, String sortField, SingularAttribute sortFieldSingularAttribute, Comparable sortFieldValue, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);

    public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);

    /**
     * Sums the BigDecimal attribute campoValor over the rows selected by the filter arguments.
     */
    public BigDecimal sum(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters, SingularAttribute<T, BigDecimal> campoValor);

    public List<T> recuperarPorUuids(List<String> uuids);

    public List<String> recuperarUuidsPorFiltro(String valorFiltro, List<String> campos);
}
