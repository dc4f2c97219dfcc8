/*
 * Exercises the id-based DAO against the real database: saving, reading, updating, deleting, paged
 * and searched loading, counting, and Javers auditing. Each test builds a DAOId over the shared
 * EntityManager, usually seeded by registros. Tests call confirma between steps so that later
 * reads come from the database and not from the persistence context. The audit test reads
 * snapshots back through the DAO's Javers instance and checks which user each commit recorded.
 */
package utils.persistencia.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.SortOrder;

import org.javers.repository.jql.QueryBuilder;
import org.junit.jupiter.api.Test;

import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoFiltro;

public class DAOBaseJPATest extends PersistenciaTeste {

    /**
     * Seeds three rows, all attributed to u1, whose names differ in case, and commits them before
     * returning.
     */
    private DAOId<Registro> registros(Boolean auditoria) {
        DAOId<Registro> dao = new DAOId<>(em, Registro.class, auditoria);
        dao.salvar(new Registro("b", 2.5f), "u1");
        dao.salvar(new Registro("C", 10f), "u1");
        dao.salvar(new Registro("a", 7.25f), "u1");
        confirma();
        return dao;
    }

    @Test
    public void salvaRecuperaEExclui() {
        DAOId<Registro> dao = registros(false);
        List<Registro> todos = dao.recuperarTodos("nome", SortOrder.ASCENDING, null);
        // The expected order is a, b, C; ordered by raw character code, C would come first.
        assertEquals(List.of("a", "b", "C"), displays(todos));
        Long id = todos.get(0).getId();
        Registro lido = dao.recuperarPorId(id);
        confirma();
        lido.setNome("A2");
        // lido was detached by confirma, so this save updates an existing row, and the passed
        // instance itself is expected to carry version 1 afterwards.
        dao.salvar(lido, null);
        assertEquals(1L, lido.getVersion());
        confirma();
        assertEquals("A2", dao.recuperarPorId(id).getNome());
        dao.excluir(id, null);
        confirma();
        assertNull(dao.recuperarPorId(id));
        assertEquals(List.of("C", "b"), displays(dao.recuperarTodos("nome", SortOrder.DESCENDING, null)));
    }

    @Test
    public void idAtribuidoAoSalvar() {
        Registro registro = new Registro("a", 1f);
        // The set hashes the record before it has an id; if assigning the id changed its hash, the
        // contains check after saving would fail.
        Set<Registro> conjunto = new HashSet<>(Set.of(registro));
        DAOId<Registro> dao = new DAOId<>(em, Registro.class, false);
        dao.salvar(registro, null);
        confirma();
        assertTrue(conjunto.contains(registro));
        // Searching the id column for the generated id, with -1 for both paging arguments, finds
        // the record.
        assertEquals(List.of("a"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, new String[]{"id"}, registro.getId().toString(), null, null)));
    }

    @Test
    public void carregaEConta() {
        DAOId<Registro> dao = registros(false);
        // Paging skips one row and takes two, so of a, b, C only b and C remain.
        assertEquals(List.of("b", "C"), displays(dao.load(1, 2, "nome", SortOrder.ASCENDING, null, null, null, null)));
        assertEquals(List.of("C", "a", "b"), displays(dao.load(-1, -1, "peso", SortOrder.DESCENDING, null, null, null, null)));
        String[] colunas = {"nome", "peso"};
        // The search text is matched against each listed column, so .25 finds only a, through its
        // peso of 7.25.
        assertEquals(List.of("a"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, ".25", null, null)));
        // The count uses the same search: 2 matches b (2.5) and a (7.25) but not C (10).
        assertEquals(2, dao.rowCount(colunas, "2", null, null));
        List<IFiltroBaseJPA<Registro>> filtros = List.of(new FiltroBaseJPABusca<>("c", "nome", TipoFiltro.TERMINANDOCOM));
        // An empty search text adds no restriction, so the filter alone decides, and TERMINANDOCOM
        // with a lower-case c still matches C.
        assertEquals(List.of("C"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "", null, filtros)));
        assertEquals(1, dao.rowCount(colunas, "", null, filtros));
        assertEquals(3, dao.rowCount(null, null, null, null));
    }

    // os ids recomeçam a cada criação do esquema: só contam os commits deste teste
    private static List<String> usuarios(DAOId<Registro> dao, Long id, LocalDateTime inicio) {
        // Reads the record's snapshots committed since inicio and returns each one's usuarioUuid
        // commit property; the assertion relies on newest first.
        return dao.getJavers().findSnapshots(QueryBuilder.byInstanceId(id, Registro.class).from(inicio).build())
                .stream().map(s -> s.getCommitMetadata().getProperties().get("usuarioUuid")).collect(Collectors.toList());
    }

    @Test
    public void auditaSalvarEExcluir() {
        LocalDateTime inicio = LocalDateTime.now();
        DAOId<Registro> dao = registros(true);
        Registro lido = dao.recuperarTodos("nome", SortOrder.ASCENDING, null).get(0);
        lido.setNome("a2");
        dao.salvar(lido, "u2");
        dao.excluir(lido.getId(), "u3");
        confirma();
        // The insert by u1, the update by u2 and the delete by u3 each leave one snapshot.
        assertEquals(List.of("u3", "u2", "u1"), usuarios(dao, lido.getId(), inicio));
        DAOId<Registro> semAuditoria = registros(false);
        Long id = semAuditoria.recuperarTodos("nome", SortOrder.ASCENDING, null).get(0).getId();
        semAuditoria.excluir(id, "u1");
        confirma();
        // The DAO built with auditoria false commits nothing to Javers, so this record has no
        // snapshots.
        assertEquals(List.of(), usuarios(dao, id, inicio));
    }
}
