/*
 * Saves one audited contact per argument after the first, all inside a single transaction. It then
 * reads the contacts back sorted by name, counts and prints those matching the search text in name
 * or email, and adds up the Javers snapshots found for each contact's uuid. The commit comes
 * before any of the reads.
 */
package exemplo;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.SortOrder;

import org.javers.repository.jql.QueryBuilder;

import utils.comuns.Contato;
import utils.comuns.Telefone;
import utils.comuns.TipoTelefone;
import utils.persistencia.dao.DAOBaseJPANovo;
import utils.persistencia.dao.PersistenciaTeste;

/**
 * Exemplo do README. Argumentos: o texto da busca e, depois, contatos escritos como nome;email;ddd;numero.
 * Salva os contatos com auditoria, lista todos por nome, busca o texto em nome e email e conta os snapshots.
 */
public class Exemplo {

    public static void main(String[] args) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("utils");
        EntityManager em = emf.createEntityManager();
        // The third argument turns auditing on, which is what makes the snapshot lookup below find
        // anything.
        DAOBaseJPANovo<Contato> dao = new PersistenciaTeste.DAONovo<>(em, Contato.class, true);
        em.getTransaction().begin();
        // Starts at 1 because args[0] is the search text. Each later argument must split into at
        // least four fields or campos[3] throws, and split drops trailing empty fields, so
        // 'a;b;c;' yields only three.
        for (int i = 1; i < args.length; i++) {
            String[] campos = args[i].split(";");
            Contato contato = new Contato();
            contato.setNome(campos[0]);
            contato.setEmail(campos[1]);
            contato.setTelefone(new Telefone(null, campos[2], campos[3], "", TipoTelefone.CELULAR));
            dao.salvar(contato, "exemplo");
        }
        em.getTransaction().commit();

        List<Contato> todos = dao.recuperarTodos("nome", SortOrder.ASCENDING, null);
        System.out.println("Contatos:");
        todos.forEach(c -> System.out.println("  " + c.getDisplay() + " " + c.getTelefone().getDisplay()));
        String[] colunas = {"nome", "email"};
        System.out.println("Busca \"" + args[0] + "\": " + dao.rowCount(colunas, args[0], null, null) + " contato(s)");
        // Passing -1 for both the first row and the page size loads every match without paging.
        dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, args[0], null, null)
                .forEach(c -> System.out.println("  " + c.getDisplay() + " <" + c.getEmail() + ">"));
        int snapshots = 0;
        for (Contato contato : todos) {
            snapshots += dao.getJavers().findSnapshots(QueryBuilder.byInstanceId(contato.getUuid(), Contato.class).build()).size();
        }
        System.out.println("Snapshots de auditoria de Contato: " + snapshots);
        em.close();
        emf.close();
    }
}
