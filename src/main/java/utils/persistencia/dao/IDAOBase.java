/*
 * Contract for DAOs over IObjetoPersistente entities addressed by a Long id, covering listing,
 * lookup, save, delete, paged loading and counting with shared sort and filter arguments.
 */
package utils.persistencia.dao;

import java.util.List;
import java.util.Map;

import javax.swing.SortOrder;

import utils.persistencia.filtros.IFiltroBaseJPA;

public interface IDAOBase<T extends IObjetoPersistente> {

    public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters);
    
    public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters);

    public T recuperarPorId(Long id);

    public void salvar(T objeto, String usuarioUuid);

    public void excluir(Long id, String usuarioUuid);
    
    public List<T> load(Integer first, Integer pageSize, String sortField, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);
    
    /**
     * rowCount takes the same colunasFiltro, valorFiltro, filtroColunas and filters as load, but
     * without paging or sorting.
     */
    public List<T> load(Integer first, Integer pageSize, Map<String, SortOrder> sortFields, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);
    
    public int rowCount( String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);
}
