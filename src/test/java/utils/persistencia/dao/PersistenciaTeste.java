/*
 * Before each test it opens an EntityManager and a transaction from a lazily built static factory
 * and truncates the test tables. After each test it commits whatever transaction is still open and
 * closes the manager. The nested DAOs only return the EntityManager, domain class and audit flag
 * they were built with, which is all the abstract DAO bases need. Helpers look up metamodel
 * attributes by name and reduce entity lists to their display strings for assertions.
 */
package utils.persistencia.dao;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.metamodel.SingularAttribute;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * O papel de quem usa a biblioteca nos testes de persistência: a unidade de persistência "utils",
 * uma transação por teste, sobre tabelas vazias, e os DAOs concretos.
 */
public abstract class PersistenciaTeste {

    /**
     * It is static, so it is built on the first test and shared by every subclass for the rest of
     * the run.
     */
    private static EntityManagerFactory emf;
    protected EntityManager em;

    public static class DAONovo<T extends ObjetoPersistenteNovo> extends DAOBaseJPANovo<T> {

        private final EntityManager em;
        private final Class<T> classe;
        private final Boolean auditoria;

        public DAONovo(EntityManager em, Class<T> classe, Boolean auditoria) {
            this.em = em;
            this.classe = classe;
            this.auditoria = auditoria;
        }

        @Override
        protected EntityManager getEntityManager() {
            return em;
        }

        @Override
        protected Class<T> getClasseDominio() {
            return classe;
        }

        @Override
        protected Boolean getExecutarAuditoria() {
            return auditoria;
        }
    }

    public static class DAOId<T extends ObjetoPersistente> extends DAOBaseJPA<T> {

        private final EntityManager em;
        private final Class<T> classe;
        private final Boolean auditoria;

        public DAOId(EntityManager em, Class<T> classe, Boolean auditoria) {
            this.em = em;
            this.classe = classe;
            this.auditoria = auditoria;
        }

        @Override
        protected EntityManager getEntityManager() {
            return em;
        }

        @Override
        protected Class<T> getClasseDominio() {
            return classe;
        }

        @Override
        protected Boolean getExecutarAuditoria() {
            return auditoria;
        }
    }

    @BeforeEach
    public void abre() {
        if (emf == null) {
            emf = Persistence.createEntityManagerFactory("utils");
        }
        em = emf.createEntityManager();
        em.getTransaction().begin();
        // The truncate runs inside the test's own transaction and is committed along with the
        // test's work.
        em.createNativeQuery("TRUNCATE contato, cliente_telefone, cliente, telefone, registro").executeUpdate();
    }

    @AfterEach
    public void fecha() {
        // A test may already have ended the transaction, so commit only if one is still active.
        if (em.getTransaction().isActive()) {
            em.getTransaction().commit();
        }
        em.close();
    }

    protected <X, Y> SingularAttribute<X, Y> atributo(Class<X> classe, String nome, Class<Y> tipo) {
        // The metamodel throws if the entity declares no single-valued attribute with that name
        // and type.
        return em.getMetamodel().entity(classe).getDeclaredSingularAttribute(nome, tipo);
    }

    protected static List<String> displays(List<? extends IObjetoPersistenteNovo> objetos) {
        return objetos.stream().map(IObjetoPersistenteNovo::getDisplay).collect(Collectors.toList());
    }

    /**
     * Confirma a transação e abre outra com o contexto limpo: o que foi lido antes fica destacado.
     */
    protected void confirma() {
        em.getTransaction().commit();
        // Clearing comes after the commit, so pending changes are flushed first; the new
        // transaction is the one the rest of the test and fecha's commit use.
        em.clear();
        em.getTransaction().begin();
    }
}
