/*
 * Exercises DAOBaseJPANovo through PersistenciaTeste.DAONovo on the shared entity manager. The
 * tests cover saving and reading by uuid, skipping unchanged saves, sorting by plain and nested
 * columns, paging with text search and filters, searching non-text columns, row position, sums,
 * uuid lookup and Javers auditing. Each test writes through the DAO and calls confirma() before
 * reading back. The third constructor argument switches auditing on or off.
 */
package utils.persistencia.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import org.javers.core.metamodel.object.CdoSnapshot;
import org.javers.repository.jql.QueryBuilder;
import org.junit.jupiter.api.Test;

import utils.comuns.Contato;
import utils.comuns.Contato_;
import utils.comuns.Telefone;
import utils.comuns.TipoTelefone;
import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.FiltroBaseJPABuscaExataNumerica;
import utils.persistencia.filtros.FiltroBaseJPAIsNull;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoComparacao;
import utils.persistencia.filtros.TipoFiltro;

public class DAOBaseJPANovoTest extends PersistenciaTeste {

    /**
     * Every phone gets area code 61 and no description, and a null number leaves the contact
     * without a phone.
     */
    static Contato contato(String nome, String email, String numero) {
        Contato contato = new Contato();
        contato.setNome(nome);
        contato.setEmail(email);
        if (numero != null) {
            contato.setTelefone(new Telefone(null, "61", numero, "", TipoTelefone.CELULAR));
        }
        return contato;
    }

    /**
     * Reads the arguments as name, email and number triples, so their count must be a multiple of
     * three. It saves without auditing and calls confirma() once, after all the saves.
     */
    private DAONovo<Contato> contatos(String... nomesEmailsNumeros) {
        DAONovo<Contato> dao = new DAONovo<>(em, Contato.class, false);
        for (int i = 0; i < nomesEmailsNumeros.length; i += 3) {
            dao.salvar(contato(nomesEmailsNumeros[i], nomesEmailsNumeros[i + 1], nomesEmailsNumeros[i + 2]), null);
        }
        confirma();
        return dao;
    }

    @Test
    public void salvaERecuperaContatoComTelefone() {
        DAONovo<Contato> dao = new DAONovo<>(em, Contato.class, false);
        Contato contato = contato("Ana", "ana@x.br", "9999");
        dao.salvar(contato, "u1");
        confirma();
        Contato lido = dao.recuperarPorUuid(contato.getUuid());
        assertEquals("ana@x.br", lido.getEmail());
        // With no description, the phone displays as area code and number only.
        assertEquals("(61) 9999", lido.getTelefone().getDisplay());
        // The generated metamodel attribute names follow the field names.
        assertEquals("nome", Contato_.nome.getName());
        assertEquals("uuid", ObjetoPersistenteNovo_.uuid.getName());
    }

    @Test
    public void salvaSoOQueMudouEExclui() {
        DAONovo<Contato> dao = contatos("Ana", null, "1111", "Bia", null, null);
        String uuid = dao.recuperarTodos("nome", SortOrder.ASCENDING, null).get(0).getUuid();
        Contato lido = dao.recuperarPorUuid(uuid);
        confirma();
        // The bulk update changes every stored name behind the loaded object, which still holds
        // its old name.
        em.createQuery("update Contato set nome = 'Z'").executeUpdate();
        // Saving the unchanged object writes nothing, so both stored names stay 'Z'.
        dao.salvar(lido, null);
        confirma();
        assertEquals(List.of("Z", "Z"), displays(dao.recuperarTodos("nome", SortOrder.ASCENDING, null)));
        lido.getTelefone().setNumero("2222");
        dao.salvar(lido, null);
        // Only the save that changed the phone wrote, so the version is 1. That write also
        // restores the old name the object still held.
        assertEquals(1L, lido.getVersion());
        confirma();
        Contato relido = dao.recuperarPorUuid(uuid);
        assertEquals("Ana", relido.getNome());
        assertEquals("2222", relido.getTelefone().getNumero());
        // The restored name sorts before 'Z', so index 1 is the other contact.
        String outro = dao.recuperarTodos("nome", SortOrder.ASCENDING, null).get(1).getUuid();
        assertEquals(2, dao.recuperarPorUuids(List.of(uuid, outro)).size());
        dao.excluir(uuid, null);
        confirma();
        assertNull(dao.recuperarPorUuid(uuid));
        // After the deletion, the uuid list lookup skips the missing uuid instead of failing.
        assertEquals(List.of(outro), dao.recuperarPorUuids(List.of(uuid, outro)).stream().map(Contato::getUuid).collect(Collectors.toList()));
    }

    @Test
    public void recuperaTodosOrdenadosEFiltrados() {
        DAONovo<Contato> dao = contatos("carla", "c@x.br", "3333", "Bruno", null, "1111", "ana", "a@x.br", "2222");
        // Ascending order ignores case; plain character order would put the capitalised name
        // first.
        assertEquals(List.of("ana", "Bruno", "carla"), displays(dao.recuperarTodos("nome", SortOrder.ASCENDING, null)));
        assertEquals(List.of("carla", "Bruno", "ana"), displays(dao.recuperarTodos("nome", SortOrder.DESCENDING, null)));
        // A dotted path sorts by the joined phone's number: 1111, 2222, 3333.
        assertEquals(List.of("Bruno", "ana", "carla"), displays(dao.recuperarTodos("telefone.numero", SortOrder.ASCENDING, null)));
        List<IFiltroBaseJPA<Contato>> filtros = List.of(new FiltroBaseJPABusca<>("A", "nome", TipoFiltro.CONTENDO),
                new FiltroBaseJPAIsNull<>(false, Contato_.email));
        // The uppercase 'A' still matches lowercase names, so the text filter ignores case.
        assertEquals(List.of("ana", "carla"), displays(dao.recuperarTodos(Map.of("nome", SortOrder.ASCENDING), filtros)));
    }

    @Test
    public void carregaPaginasBuscaEConta() {
        DAONovo<Contato> dao = contatos("carla", "c@x.br", "3333", "Bruno", "ana.b@x.br", "1111", "ana", "a@x.br", "2222", "Davi", null, null);
        assertEquals(List.of("ana", "Bruno"), displays(dao.load(0, 2, "nome", SortOrder.ASCENDING, null, null, null, null)));
        // The first argument is a row offset and the second a page size.
        assertEquals(List.of("carla", "Davi"), displays(dao.load(2, 2, "nome", SortOrder.ASCENDING, null, null, null, null)));
        assertEquals(4, dao.load(-1, -1, "nome", SortOrder.ASCENDING, null, null, null, null).size());
        String[] colunas = {"nome", "email"};
        // 'ANA' matches one contact's name and another contact's email, ignoring case.
        assertEquals(List.of("ana", "Bruno"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "ANA", null, null)));
        assertEquals(2, dao.rowCount(colunas, "ANA", null, null));
        // filtros de coluna entram em OU com a busca; os filtros extras, em E
        List<IFiltroBaseJPA<Contato>> colunaDavi = List.of(new FiltroBaseJPABusca<>("dav", "nome", TipoFiltro.COMECANDOCOM));
        List<IFiltroBaseJPA<Contato>> semEmail = List.of(new FiltroBaseJPAIsNull<>(false, Contato_.email));
        // The column filter adds the contact with no email, and adding the not-null email filter
        // removes it again.
        assertEquals(List.of("ana", "Bruno", "Davi"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "ana", colunaDavi, null)));
        assertEquals(List.of("ana", "Bruno"), displays(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "ana", colunaDavi, semEmail)));
        assertEquals(2, dao.rowCount(colunas, "ana", colunaDavi, semEmail));
        // texto vazio: nenhuma busca
        assertEquals(3, dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "", colunaDavi, semEmail).size());
        assertEquals(4, dao.rowCount(colunas, "", colunaDavi, null));
    }

    @Test
    public void buscaEmColunasQueNaoSaoTexto() {
        Contato contato = contato("Ana", null, null);
        // Month 2 is March in GregorianCalendar, so the stored date matches the dd/MM/yyyy search
        // text.
        contato.setNascimento(new GregorianCalendar(1990, 2, 15).getTime());
        new DAONovo<>(em, Contato.class, false).salvar(contato, null);
        DAONovo<Cliente> clientes = new DAONovo<>(em, Cliente.class, false);
        Cliente caio = new Cliente("Caio", "1234.5", 42);
        caio.setDesde(new GregorianCalendar(2021, 0, 5));
        clientes.salvar(caio, null);
        clientes.salvar(new Cliente("Duda", "10", 7), null);
        confirma();
        assertEquals(1, new DAONovo<>(em, Contato.class, false).rowCount(new String[]{"nascimento"}, "15/03/1990", null, null));
        String[] colunas = {"nome", "saldo", "idade", "desde"};
        // '34.5' matches inside the saldo 1234.5, '42' matches the age, and the date text matches
        // 'desde'. The other client matches none of them.
        assertEquals(List.of("Caio"), displays(clientes.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "34.5", null, null)));
        assertEquals(List.of("Caio"), displays(clientes.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "42", null, null)));
        assertEquals(List.of("Caio"), displays(clientes.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "05/01/2021", null, null)));
    }

    @Test
    public void posicaoSomaEUuids() {
        DAONovo<Cliente> dao = new DAONovo<>(em, Cliente.class, false);
        for (Cliente cliente : List.of(new Cliente("a", "1.50", 30), new Cliente("b", "2.25", 20), new Cliente("c", "10", 40))) {
            dao.salvar(cliente, null);
        }
        confirma();
        Cliente a = dao.recuperarTodos("nome", SortOrder.ASCENDING, null).get(0);
        SingularAttribute<Cliente, Integer> idade = atributo(Cliente.class, "idade", Integer.class);
        // The ages are 20, 30 and 40 in either order, so the 30-year-old client is at zero-based
        // position 1 both ways.
        assertEquals(1, dao.rowNumber(a, "idade", idade, 30, SortOrder.ASCENDING, null, null, null, null));
        assertEquals(1, dao.rowNumber(a, "idade", idade, 30, SortOrder.DESCENDING, null, null, null, null));
        // Keeping only ages above 25 leaves 30 and 40, which puts it at position 0.
        assertEquals(0, dao.rowNumber(a, "idade", idade, 30, SortOrder.ASCENDING, null, null, null,
                List.of(new FiltroBaseJPABuscaExataNumerica<>(25, idade, TipoComparacao.MAIORQUE))));
        // With no sort column, the position must agree with load's default order.
        assertEquals(dao.load(-1, -1, (String) null, null, null, null, null, null).indexOf(a),
                dao.rowNumber(a, null, null, null, null, null, null, null, null));
        // 1.50 + 2.25 + 10 = 13.75. Without the 20-year-old row's 2.25 the sum is 11.50.
        assertEquals(new BigDecimal("13.75"), dao.sum(null, null, null, null, atributo(Cliente.class, "saldo", BigDecimal.class)));
        assertEquals(new BigDecimal("11.50"), dao.sum(null, null, null,
                List.of(new FiltroBaseJPABuscaExataNumerica<>(25, idade, TipoComparacao.MAIORQUE)), atributo(Cliente.class, "saldo", BigDecimal.class)));
        // The case-insensitive 'A' on nome matches only the client named 'a'.
        assertEquals(List.of(a.getUuid()), dao.recuperarUuidsPorFiltro("A", List.of("nome")));
        // A second client aged 30, with a null saldo, creates a tie on age.
        Cliente empate = new Cliente("d", null, 30);
        dao.salvar(empate, null);
        confirma();
        // For both tied rows, the position must match load's order under the same descending sort,
        // so both calls must break the tie the same way.
        for (Cliente cliente : List.of(a, empate)) {
            assertEquals(dao.load(-1, -1, "idade", SortOrder.DESCENDING, null, null, null, null).indexOf(cliente),
                    dao.rowNumber(cliente, "idade", idade, 30, SortOrder.DESCENDING, null, null, null, null));
        }
    }

    private static List<String> usuarios(DAOBaseJPANovo<?> dao, String uuid) {
        // Maps each snapshot to its usuarioUuid commit property, adding ' excluiu' to the terminal
        // snapshot that a deletion leaves.
        List<CdoSnapshot> snapshots = dao.getJavers().findSnapshots(QueryBuilder.byInstanceId(uuid, Contato.class).build());
        return snapshots.stream().map(s -> s.getCommitMetadata().getProperties().get("usuarioUuid") + (s.isTerminal() ? " excluiu" : ""))
                .collect(Collectors.toList());
    }

    @Test
    public void auditaSalvarEExcluir() {
        DAONovo<Contato> dao = new DAONovo<>(em, Contato.class, true);
        Contato contato = contato("Ana", null, "1111");
        dao.salvar(contato, "u1");
        confirma();
        Contato lido = dao.recuperarPorUuid(contato.getUuid());
        confirma();
        // Saving the unchanged object under u2 records no snapshot.
        dao.salvar(lido, "u2");
        lido.setNome("Ana B");
        dao.salvar(lido, "u3");
        dao.excluir(contato.getUuid(), "u4");
        confirma();
        // The list is newest first: the deletion, the name change, then the first save.
        assertEquals(List.of("u4 excluiu", "u3", "u1"), usuarios(dao, contato.getUuid()));

        DAONovo<Contato> semAuditoria = new DAONovo<>(em, Contato.class, false);
        Contato outro = contato("Bia", null, null);
        semAuditoria.salvar(outro, "u1");
        semAuditoria.excluir(outro.getUuid(), "u1");
        confirma();
        // Without auditing, nothing is recorded even though a user was passed.
        assertEquals(List.of(), usuarios(semAuditoria, outro.getUuid()));
    }
}
