/*
 * Runs each filter class against a fixed data set written before every test. Contacts cover a null
 * e-mail, a missing phone and a phone with a description. Clients cover zero, one and two phones
 * and a null age. Results are compared as names sorted ascending, so each assertion states exactly
 * which rows pass.
 */
package utils.persistencia.filtros;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.persistence.criteria.JoinType;
import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import utils.comuns.Contato;
import utils.comuns.Contato_;
import utils.comuns.Telefone;
import utils.comuns.TipoTelefone;
import utils.persistencia.dao.Cliente;
import utils.persistencia.dao.PersistenciaTeste;

/**
 * As linhas que cada filtro seleciona, por DAOBaseJPANovo.recuperarTodos.
 */
public class FiltroBaseJPATest extends PersistenciaTeste {

    private DAONovo<Contato> contatos;
    private DAONovo<Cliente> clientes;
    /**
     * Telefone.numero, looked up by name in the metamodel and shared by the join filters.
     */
    private SingularAttribute<Telefone, String> numero;

    private static Telefone telefone(String numero, String descricao) {
        return new Telefone(descricao, "61", numero, "", TipoTelefone.CELULAR);
    }

    @BeforeEach
    public void dados() {
        contatos = new DAONovo<>(em, Contato.class, false);
        clientes = new DAONovo<>(em, Cliente.class, false);
        numero = atributo(Telefone.class, "numero", String.class);
        // Each row holds name, e-mail, phone number and phone description. Ana has an e-mail and a
        // phone without a description, Bruno has no e-mail and a phone described as casa, and
        // Carla has an e-mail and no phone.
        String[][] dados = {{"Ana", "a@x.br", "1111", null}, {"Bruno", null, "2222", "casa"}, {"Carla", "c@x.br", null, null}};
        for (String[] d : dados) {
            Contato contato = new Contato();
            contato.setNome(d[0]);
            contato.setEmail(d[1]);
            contato.setTelefone(d[2] == null ? null : telefone(d[2], d[3]));
            contatos.salvar(contato, null);
        }
        // Client a is 20 with one phone, b is 30 with two, and c has no age and no phones; c
        // passes none of the numeric comparisons below.
        clientes.salvar(new Cliente("a", null, 20, telefone("5555", null)), null);
        clientes.salvar(new Cliente("b", null, 30, telefone("6666", null), telefone("7777", null)), null);
        clientes.salvar(new Cliente("c", null, null), null);
        // Committing and clearing makes the filters read what the database holds.
        confirma();
    }

    private List<String> contatos(IFiltroBaseJPA<Contato> filtro) {
        return displays(contatos.recuperarTodos("nome", SortOrder.ASCENDING, List.of(filtro)));
    }

    private List<String> clientes(IFiltroBaseJPA<Cliente> filtro) {
        return displays(clientes.recuperarTodos("nome", SortOrder.ASCENDING, List.of(filtro)));
    }

    @Test
    public void buscas() {
        // Text searches ignore case: an finds Ana, and NO finds Bruno.
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPABusca<>("an", "nome", TipoFiltro.COMECANDOCOM)));
        assertEquals(List.of("Bruno", "Carla"), contatos(new FiltroBaseJPABusca<>("r", "nome", TipoFiltro.CONTENDO)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPABusca<>("NO", "nome", TipoFiltro.TERMINANDOCOM)));
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPABuscaExata<>("Ana", Contato_.nome)));
        // The with-nulls variant also keeps rows whose column is null, which adds Bruno.
        assertEquals(List.of("Ana", "Bruno"), contatos(new FiltroBaseJPABuscaExataComNulos<>("a@x.br", Contato_.email)));
        assertEquals(List.of("Ana", "Carla"), contatos(new FiltroBaseJPAINLista<>(List.of("Ana", "Carla"), Contato_.nome)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAIsNull<>(true, Contato_.email)));
        assertEquals(List.of("Ana", "Carla"), contatos(new FiltroBaseJPAIsNull<>(false, Contato_.email)));
    }

    @Test
    public void comparacoesNumericas() {
        SingularAttribute<Cliente, Integer> idade = atributo(Cliente.class, "idade", Integer.class);
        assertEquals(List.of("a"), clientes(new FiltroBaseJPABuscaExataNumerica<>(20, idade, TipoComparacao.EQUAL)));
        // With ages 20 and 30, greater than 20 leaves b and less than 30 leaves a, while the
        // inclusive forms also take the bound itself.
        assertEquals(List.of("b"), clientes(new FiltroBaseJPABuscaExataNumerica<>(20, idade, TipoComparacao.MAIORQUE)));
        assertEquals(List.of("a"), clientes(new FiltroBaseJPABuscaExataNumerica<>(30, idade, TipoComparacao.MENORQUE)));
        assertEquals(List.of("b"), clientes(new FiltroBaseJPABuscaExataNumerica<>(30, idade, TipoComparacao.MAIORIGUALQUE)));
        assertEquals(List.of("a"), clientes(new FiltroBaseJPABuscaExataNumerica<>(20, idade, TipoComparacao.MENORIGUALQUE)));
    }

    @Test
    public void juncoes() {
        // The inner join drops Carla, who has no phone, before the text match on numero runs.
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAJoin<>("2", Contato_.telefone, numero, TipoFiltro.COMECANDOCOM, JoinType.INNER)));
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoin<>("11", Contato_.telefone, numero, TipoFiltro.CONTENDO, JoinType.INNER)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAJoin<>("22", Contato_.telefone, numero, TipoFiltro.TERMINANDOCOM, JoinType.INNER)));
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoinExata<>("1111", Contato_.telefone, numero, JoinType.INNER)));
        // The numeric join variant gets the number as text, and the comparisons below place 1111
        // below 2222.
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoinExataNumerica<>("1111", Contato_.telefone, numero, JoinType.INNER, TipoComparacao.EQUAL)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAJoinExataNumerica<>("1111", Contato_.telefone, numero, JoinType.INNER, TipoComparacao.MAIORQUE)));
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoinExataNumerica<>("2222", Contato_.telefone, numero, JoinType.INNER, TipoComparacao.MENORQUE)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAJoinExataNumerica<>("2222", Contato_.telefone, numero, JoinType.INNER, TipoComparacao.MAIORIGUALQUE)));
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoinExataNumerica<>("1111", Contato_.telefone, numero, JoinType.INNER, TipoComparacao.MENORIGUALQUE)));
        // Values that match no row, such as 9, do not affect the IN list.
        assertEquals(List.of("Ana", "Bruno"), contatos(new FiltroBaseJPAJoinInLista<>(List.of("1111", "2222", "9"), Contato_.telefone, numero, JoinType.INNER)));
        // Joins across the telefones list: b passes through 7777 even though its other phone,
        // 6666, does not match.
        assertEquals(List.of("b"), clientes(new FiltroBaseJPAJoinInListaCampoLista<>(List.of("7777"),
                em.getMetamodel().entity(Cliente.class).getDeclaredList("telefones", Telefone.class), numero, JoinType.INNER)));
        SingularAttribute<Telefone, String> descricao = atributo(Telefone.class, "descricao", String.class);
        // With an inner join only Ana's phone has a null description; a left join keeps Carla too,
        // since her missing phone yields null for descricao.
        assertEquals(List.of("Ana"), contatos(new FiltroBaseJPAJoinIsNull<>(true, Contato_.telefone, descricao, JoinType.INNER)));
        assertEquals(List.of("Ana", "Carla"), contatos(new FiltroBaseJPAJoinIsNull<>(true, Contato_.telefone, descricao, JoinType.LEFT)));
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAJoinIsNull<>(false, Contato_.telefone, descricao, JoinType.INNER)));
    }

    @Test
    public void combinacoes() {
        IFiltroBaseJPA<Contato> comR = new FiltroBaseJPABusca<>("r", "nome", TipoFiltro.CONTENDO);
        IFiltroBaseJPA<Contato> semEmail = new FiltroBaseJPAIsNull<>(true, Contato_.email);
        // Bruno contains r and has no e-mail, while Carla contains r but has an e-mail, so only OR
        // keeps her.
        assertEquals(List.of("Bruno"), contatos(new FiltroBaseJPAAND<>(comR, semEmail)));
        assertEquals(List.of("Bruno", "Carla"), contatos(new FiltroBaseJPAOR<>(comR, semEmail)));
    }
}
