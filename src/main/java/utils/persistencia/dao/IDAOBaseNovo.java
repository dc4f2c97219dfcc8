package utils.persistencia.dao;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import utils.persistencia.filtros.IFiltroBaseJPA;

public interface IDAOBaseNovo<T extends IObjetoPersistenteNovo> {

    public List<T> recuperarTodos(String nomeCampoOrdenacao, SortOrder ordemAscendente, List<IFiltroBaseJPA<T>> filtros);

    public List<T> recuperarTodos(Map<String, SortOrder> colunasOrdenacao, List<IFiltroBaseJPA<T>> filtros);

    public T recuperarPorUuid(String uuid);

    public void salvar(T obj, String usuario);

    public void excluir(String uuid, String usuario);

    public List<T> load(Integer first, Integer numRows, String nomeCampoOrdenacao, SortOrder ordemAscendente, String[] filtrosTextuais, String textoFiltrarTexto, List<IFiltroBaseJPA<T>> filtros, List<IFiltroBaseJPA<T>> filtrosExtras);

    public List<T> load(Integer first, Integer numRows, Map<String, SortOrder> colunasOrdenacao, String[] filtrosTextuais, String textoFiltrarTexto, List<IFiltroBaseJPA<T>> filtros, List<IFiltroBaseJPA<T>> filtrosExtras);

    public int rowNumber(T lastRecord, String ultimaOrdenacao, SingularAttribute ultimaOrdenacaoMetaModel, Comparable ultimaOrdenacaoId, SortOrder ultimaMudancaDadosOrdenacao, String[] filtrosTextuais, String textoFiltrarTexto, List<IFiltroBaseJPA<T>> filtros, List<IFiltroBaseJPA<T>> filtrosExtras);

    public int rowCount(String[] filtrosTextuais, String textoFiltrarTexto, List<IFiltroBaseJPA<T>> filtros, List<IFiltroBaseJPA<T>> filtrosExtras);

    public BigDecimal sum(String[] filtrosTextuais, String textoFiltrarTexto, List<IFiltroBaseJPA<T>> filtros, List<IFiltroBaseJPA<T>> filtrosExtras, SingularAttribute<T, BigDecimal> attribute);

    public List<T> recuperarPorUuids(List<String> uuids);

    public List<String> recuperarUuidsPorFiltro(String nomeFiltro, List<String> uuids);
}
