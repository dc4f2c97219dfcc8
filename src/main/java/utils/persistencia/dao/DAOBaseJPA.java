/*
 * Generic JPA data access base. A subclass supplies the EntityManager, the entity class and an
 * audit switch, and in return gets Criteria-built listing, paging, counting, lookup, saving and
 * deletion. Caller filters are ANDed together. In load and rowCount, a non-empty search value adds
 * an OR group of CONTENDO column filters and extra column filters. When auditing is on, saves and
 * deletes are also committed to JaVers through the lazily built instance kept in javers.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;
import javax.swing.SortOrder;

import org.javers.core.Javers;
import org.javers.core.JaversBuilder;
import org.javers.repository.sql.DialectName;
import org.javers.repository.sql.JaversSqlRepository;
import org.javers.repository.sql.SqlRepositoryBuilder;

import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoFiltro;

public abstract class DAOBaseJPA<T extends IObjetoPersistente> implements IDAOBase<T>, Serializable {

    /**
     * Built on the first getJavers call and reused afterwards, so its repository keeps the
     * EntityManager that was current at that first call.
     */
    private Javers javers;

    /**
     * Método abstrato para que a classe filha baseada na classe pai tenha o
     * seu próprio EntityManager
     *
     * @return EntityManager
     */
    protected abstract EntityManager getEntityManager();

    /**
     * Método abstrato para que a classe de filho defina a Classe que o DAO base
     * JPA vai usar para instanciar as objetos.
     *
     * @return Classe de objetos
     */
    protected abstract Class<T> getClasseDominio();

    /**
     * Read on each salvar and excluir and unboxed, so it must not return null; true adds a JaVers
     * commit.
     */
    protected abstract Boolean getExecutarAuditoria();

    protected String getOrdenacao() {
        return "";
    }

    /**
     * A null sortField still becomes a single map key and is passed on to DAOUtils.getDataOrder.
     */
    @Override
    public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters) {
        Map<String, SortOrder> sortFields = new HashMap<>();
        sortFields.put(sortField, sortOrder);
        return recuperarTodos(sortFields, filters);
    }

    @Override
    public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();

        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);

        if (sortFields != null) {
            List<Order> ordens = new ArrayList<>();
            // HashMap iteration order is unspecified, so with several sort fields their relative
            // priority is not fixed; an ordered map such as LinkedHashMap keeps it.
            for (Map.Entry<String, SortOrder> entry : sortFields.entrySet()) {
                String sortField = entry.getKey();
                SortOrder sortOrder = entry.getValue();
                ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
            }
            if (!ordens.isEmpty()) {
                cq.orderBy(ordens);
            }
        }

        if ((filters != null) && (filters.size() > 0)) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                // Each filter is ANDed onto the restriction built so far, so f1, f2, f3 end as f3
                // AND (f2 AND f1); a null or empty list leaves no WHERE.
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        Query q = em.createQuery(cq);

        return q.getResultList();
    }

    @Override
    public T recuperarPorId(Long id) {
        EntityManager em = getEntityManager();
        // find returns null when no row has this id.
        return em.find(getClasseDominio(), id);
    }

    @Override
    public void salvar(T objeto, String usuarioUuid) {
        EntityManager em = getEntityManager();

        Boolean gravacaoExecutada = Boolean.FALSE;

        // A persistent object is written only when Changed() reports edits; a new one is always
        // inserted.
        if (objeto.isPersistente()) {
            if (objeto.Changed()) {
                gravacaoExecutada = Boolean.TRUE;

                // The caller keeps its own instance, so once the flush has run the UPDATE, the
                // version of the managed copy from merge is copied back onto it.
                T novo = em.merge(objeto);

                em.flush();

                objeto.setVersion(novo.getVersion());
            }
        } else {
            gravacaoExecutada = Boolean.TRUE;

            // persist makes the caller's object itself managed, so no copy-back is needed; the
            // flush runs the INSERT now instead of at commit.
            em.persist(objeto);

            em.flush();
        }

        // Auditing runs only after a real write, so saving an unchanged persistent object leaves
        // no JaVers snapshot.
        if ((getExecutarAuditoria() && gravacaoExecutada)) {
            Map<String, String> properties = new HashMap<>();
            if (usuarioUuid != null) {
                // Objetivo - Armazenar no banco o UUID real do usuário que fez alteração
                properties.put("usuarioUuid", usuarioUuid);
            }
            // The author text is fixed, so the user is recorded only through the usuarioUuid
            // commit property; with a null id the property map is empty.
            getJavers().commit("Usuário UUID - Propriedades", objeto, properties);
        }
    }

    @Override
    public void excluir(Long id, String usuarioUuid) {
        EntityManager em = getEntityManager();

        // Loaded first so the same instance can be removed and then handed to the JaVers delete
        // commit.
        T objeto = recuperarPorId(id);

        // remove needs a managed instance, which merge returns.
        em.remove(em.merge(objeto));

        if ((getExecutarAuditoria())) {
            Map<String, String> properties = new HashMap<>();
            if (usuarioUuid != null) {
                // Objetivo - Armazenar no banco o UUID real do usuário que fez alteração
                properties.put("usuarioUuid", usuarioUuid);
            }
            // A shallow delete records removal of this object only, not of objects it references.
            getJavers().commitShallowDelete("Usuário UUID - Propriedades", objeto, properties);
        }
    }

    @Override
    public List<T> load(Integer first, Integer pageSize, String sortField, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro,
            List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {
        Map<String, SortOrder> sortFields = new HashMap<>();
        sortFields.put(sortField, sortOrder);
        return load(first, pageSize, sortFields, colunasFiltro, valorFiltro, filtroColunas, filters);
    }

    @Override
    public List<T> load(Integer first, Integer pageSize, Map<String, SortOrder> sortFields, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas,
            List<IFiltroBaseJPA<T>> filters) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();

        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);

        List<Order> ordens = new ArrayList<>();

        if (sortFields != null) {
            for (Map.Entry<String, SortOrder> entry : sortFields.entrySet()) {
                String sortField = entry.getKey();
                SortOrder sortOrder = entry.getValue();
                ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
            }
        }

        if ((filters != null) && (filters.size() > 0)) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        // A non-empty search value builds an OR group. Each name in colunasFiltro gets a CONTENDO
        // filter, then each filtroColunas entry joins; for example, columns nome and email plus
        // filter x give x OR (email OR nome).
        if ((valorFiltro != null) && (!valorFiltro.isEmpty())) {

            // This second query only holds the growing OR expression; just its restriction is
            // used.
            CriteriaQuery condicao = cb.createQuery();

            // colunasFiltro must be non-null whenever a search value is given, since the loop
            // dereferences it.
            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<>(valorFiltro, coluna, TipoFiltro.CONTENDO);

                if (condicao.getRestriction() != null) {
                    condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
                } else {
                    condicao.where(filtro.getCondicao(cb, root));
                }

            }

            if (filtroColunas != null) {
                for (IFiltroBaseJPA<T> filtro : filtroColunas) {
                    if (condicao.getRestriction() != null) {
                        condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
                    } else {
                        condicao.where(filtro.getCondicao(cb, root));
                    }
                }
            }

            if (cq.getRestriction() != null) {
                // A row must pass every caller filter and match at least one part of the search
                // group.
                cq.where(cb.and(condicao.getRestriction(), cq.getRestriction()));
            } else {
                cq.where(cb.and(condicao.getRestriction()));
            }
        }

        if (!ordens.isEmpty()) {
            cq.orderBy(ordens);
        }

        Query q = em.createQuery(cq);

        // -1 disables the offset or the limit; both are unboxed here, so neither may be null. For
        // example, first 20 and pageSize 10 return rows 21 to 30 of the ordered result.
        if (first != -1) {
            q.setFirstResult(first);
        }

        if (pageSize != -1) {
            q.setMaxResults(pageSize);
        }

        return q.getResultList();
    }

    @Override
    public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();

        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);

        // Replaces the root select, so the query returns one Long count; the WHERE below mirrors
        // load, so the total matches the rows load pages through.
        cq.select(cb.count(root));

        if ((filters != null) && (filters.size() > 0)) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        if ((valorFiltro != null) && (!valorFiltro.isEmpty())) {

            CriteriaQuery condicao = cb.createQuery();

            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<>(valorFiltro, coluna, TipoFiltro.CONTENDO);

                if (condicao.getRestriction() != null) {
                    condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
                } else {
                    condicao.where(filtro.getCondicao(cb, root));
                }
            }

            if (filtroColunas != null) {
                for (IFiltroBaseJPA<T> filtro : filtroColunas) {
                    if (condicao.getRestriction() != null) {
                        condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
                    } else {
                        condicao.where(filtro.getCondicao(cb, root));
                    }
                }
            }

            if (cq.getRestriction() != null) {
                cq.where(cb.and(condicao.getRestriction(), cq.getRestriction()));
            } else {
                cq.where(cb.and(condicao.getRestriction()));
            }

        }

        Query q = em.createQuery(cq);

        // The Long count is narrowed to int, which wraps above Integer.MAX_VALUE rows.
        return ((Long) q.getSingleResult()).intValue();
    }

    public Javers getJavers() {
        EntityManager em = getEntityManager();
        // Built once with the PostgreSQL dialect over the EntityManager read on this first call;
        // later calls return the cached instance.
        if (javers == null) {
            JaversSqlRepository repo = SqlRepositoryBuilder.sqlRepository()
                    .withConnectionProvider(new JpaHibernateConnectionProvider(em))
                    .withDialect(DialectName.POSTGRES)
                    .build();

            javers = JaversBuilder.javers()
                    .registerJaversRepository(repo)
                    .build();
        }

        return javers;
    }

}
