/*
 * Generic JPA access to uuid-keyed entities, with optional Javers auditing of writes. Most reads
 * build a Criteria query on one root, taking the EntityManager and domain class from the subclass.
 * load, rowCount, rowNumber and sum combine restrictions the same way: caller filters are ANDed, a
 * free-text value is matched against each listed column and ORed with the column filters, and that
 * group is ANDed with the rest. As a result, a page, its total, an element's position and a column
 * total all describe one row set. salvar and excluir write through the EntityManager and commit to
 * Javers when auditing is on.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import org.javers.core.Javers;
import org.javers.core.JaversBuilder;
import org.javers.repository.sql.DialectName;
import org.javers.repository.sql.JaversSqlRepository;
import org.javers.repository.sql.SqlRepositoryBuilder;

import utils.persistencia.filtros.FiltroBaseJPAAND;
import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.FiltroBaseJPABuscaExataNumerica;
import utils.persistencia.filtros.FiltroBaseJPAINLista;
import utils.persistencia.filtros.FiltroBaseJPAOR;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoComparacao;
import utils.persistencia.filtros.TipoFiltro;

public abstract class DAOBaseJPANovo<T extends ObjetoPersistenteNovo>  implements IDAOBaseNovo<T>, Serializable {

    /**
     * Created lazily by getJavers and reused for the life of this DAO; its SQL repository wraps
     * the EntityManager obtained on that first call.
     */
    private Javers javers;

    /**
     * Called at the start of every operation; the class holds no EntityManager of its own.
     */
    protected abstract EntityManager getEntityManager();

    protected abstract Class<T> getClasseDominio();
    
    /**
     * Unboxed in the conditions of salvar and excluir, so it must not return null.
     */
    protected abstract Boolean getExecutarAuditoria();
    
    /**
     * Default is an empty string; subclasses may override.
     */
    protected String getOrdenacao() {
        return "";
    }

    /**
     * The single field is wrapped in a map. A null or empty sortField yields no field order,
     * leaving only the uuid tie-breaker that the map overload adds.
     */
    @Override
    public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters) {
        Map<String, SortOrder> sortFields = new HashMap<>();
        sortFields.put(sortField, sortOrder);
        return recuperarTodos(sortFields, filters);
    }

    /**
     * Returns every entity matching all filters. When sortFields is null, no ORDER BY is emitted.
     * Otherwise uuid ascending follows the requested fields, so rows with equal sort values still
     * come back in a fixed order.
     */
    @Override
    public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);
        List<Order> ordens = new ArrayList<>();
        if (sortFields != null) {
            // Priority among several keys is the map's iteration order; getDataOrderNovo adds
            // nothing for a null or blank field.
            for (Map.Entry<String, SortOrder> entry : sortFields.entrySet()) {
                String sortField = entry.getKey();
                SortOrder sortOrder = entry.getValue();
                ordens.addAll(DAOUtils.getDataOrderNovo(cb, root, sortField, sortOrder));
            }
            ordens.add(cb.asc(root.get("uuid")));
        }
        if (!ordens.isEmpty()) {
            cq.orderBy(ordens);
        }
        if (filters != null && filters.size() > 0) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                // Each filter is ANDed onto what earlier filters built, so the order of the list
                // does not change which rows match.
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

    /**
     * Primary-key lookup; returns null when no row has that uuid.
     */
    @Override
    public T recuperarPorUuid(String uuid) {
        EntityManager em = getEntityManager();
        return em.find(getClasseDominio(), uuid);
    }

    /**
     * Inserts a new object, or merges a persistent one that reports changes. Either way it flushes
     * at once, so the SQL runs and database errors surface inside this call. An unchanged
     * persistent object causes no write and no audit entry.
     */
    @Override
    public void salvar(T objeto, String usuarioUuid) {
        EntityManager em = getEntityManager();
        Boolean gravacaoExecutada = Boolean.FALSE;
        if (objeto.isPersistente()) {
            if (objeto.Changed()) {
                gravacaoExecutada = Boolean.TRUE;
                T novo = em.merge(objeto);
                em.flush();
                // merge returns a managed copy and leaves the argument detached, so the version
                // set by the flush is copied back to keep the caller's object in step with the
                // stored row.
                objeto.setVersion(novo.getVersion());
            }
        } else {
            gravacaoExecutada = Boolean.TRUE;
            em.persist(objeto);
            em.flush();
        }

        // Auditing follows only an actual write. The author is a fixed label; the user uuid goes
        // in as a commit property and is left out when null.
        if (getExecutarAuditoria() && gravacaoExecutada) {            
            Map<String, String> properties = new HashMap<>();
            if (usuarioUuid != null) {
                properties.put("usuarioUuid", usuarioUuid);
            }
            getJavers().commit("Usuário UUID - Propriedades", objeto, properties);
        }
    }

    /**
     * Loads the entity by uuid, merges it to get a managed instance and removes that. No flush
     * follows here, so the DELETE runs at the next flush or transaction end.
     */
    @Override
    public void excluir(String uuid, String usuarioUuid) {
        EntityManager em = getEntityManager();
        T objeto = recuperarPorUuid(uuid);        
        em.remove(em.merge(objeto));
        
        if (getExecutarAuditoria()) {            
            Map<String, String> properties = new HashMap<>();
            if (usuarioUuid != null) {
                properties.put("usuarioUuid", usuarioUuid);
            }
            // Records the loaded object as deleted, with the same author label and property
            // handling as salvar.
            getJavers().commitShallowDelete("Usuário UUID - Propriedades", objeto, properties);
        }        
    }

    /**
     * Same single-field wrapping as the matching recuperarTodos overload.
     */
    @Override
    public List<T> load(Integer first, Integer pageSize, String sortField, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas,
            List<IFiltroBaseJPA<T>> filters) {
        Map<String, SortOrder> sortFields = new HashMap<>();
        sortFields.put(sortField, sortOrder);
        return load(first, pageSize, sortFields, colunasFiltro, valorFiltro, filtroColunas, filters);
    }

    /**
     * Returns one page of entities: caller filters, an optional free-text search, and ordering by
     * the requested fields then uuid ascending. A first or pageSize of -1 means no offset or no
     * limit. For example, first=20 and pageSize=10 return rows 21 to 30 of the ordered result.
     */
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
                ordens.addAll(DAOUtils.getDataOrderNovo(cb, root, sortField, sortOrder));
            }
        }
        // Unlike recuperarTodos, uuid ascending is appended even when sortFields is null, so
        // consecutive pages neither overlap nor skip rows with equal sort values. rowNumber counts
        // positions against this same tie-breaker.
        ordens.add(cb.asc(root.get("uuid")));

        if (filters != null && filters.size() > 0) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        // A non-empty valorFiltro requires a non-null colunasFiltro, since it is iterated
        // directly. filtroColunas only take part when a search value is given.
        if (valorFiltro != null && !valorFiltro.isEmpty()) {
            // This second query is never executed; it only accumulates the OR of the search
            // conditions through where and getRestriction.
            CriteriaQuery condicao = cb.createQuery();
            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);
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
            // The search group is ANDed with the caller filters. For example, filters [ativo] with
            // columns nome, email and value "ana" give ativo AND (email contains ana OR nome
            // contains ana).
            if (cq.getRestriction() != null) {
                cq.where(cb.and(condicao.getRestriction(), cq.getRestriction()));
            } else {
                cq.where(cb.and(condicao.getRestriction()));
            }
        }

        if (!ordens.isEmpty()) {
            cq.orderBy(ordens);
        }

        Query q = em.createQuery(cq);

        // Both parameters are unboxed in these comparisons, so callers pass -1 rather than null
        // for none.
        if (first != -1) {
            q.setFirstResult(first);
        }
        if (pageSize != -1) {
            q.setMaxResults(pageSize);
        }

        return q.getResultList();
    }

    /**
     * Counts rows under the same filter and search rules as load, without ordering or paging, so
     * it gives the total behind load's pages.
     */
    @Override
    public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {

        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);
        // The second select replaces the first, so the query returns the COUNT of root.
        cq.select(cb.count(root));

        if (filters != null && filters.size() > 0) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        if (valorFiltro != null && !valorFiltro.isEmpty()) {
            CriteriaQuery condicao = cb.createQuery();
            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);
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
        // COUNT arrives as Long; intValue keeps only the low 32 bits, so totals above
        // Integer.MAX_VALUE do not fit.
        return ((Long) q.getSingleResult()).intValue();
    }

    /**
     * Returns the zero-based position elemento holds in load's result for the same filters and
     * single sort field, by counting the matching rows ordered before it. This holds only when
     * sortFieldValue is elemento's own value of that field. sortOrder must be non-null whenever
     * sortFieldSingularAttribute is given.
     */
    @Override
    public int rowNumber(T elemento, String sortField, SingularAttribute sortFieldSingularAttribute, Comparable sortFieldValue, SortOrder sortOrder,
            String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {

        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);
        cq.select(cb.count(root));

        if (filters != null && filters.size() > 0) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        if (valorFiltro != null && !valorFiltro.isEmpty()) {
            CriteriaQuery condicao = cb.createQuery();
            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);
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

        // conta os registros que vêm antes do elemento na ordenação atual
        if (sortFieldSingularAttribute != null) {
            TipoComparacao tipoComparacao = TipoComparacao.MENORQUE;
            if (sortOrder.equals(SortOrder.DESCENDING)) {
                tipoComparacao = TipoComparacao.MAIORQUE;
            }

            // Rows strictly before in the sort direction, plus equal-valued rows with a smaller
            // uuid. Ascending example: C(3), B(5, uuid a), A(5, uuid b). For A, C counts because 3
            // is below 5, and B counts because its value is equal and uuid a precedes b. That
            // gives 2, which is A's index in load's order.
            IFiltroBaseJPA<T> filtroDiferentes = new FiltroBaseJPABuscaExataNumerica<>(sortFieldValue, sortFieldSingularAttribute, tipoComparacao);

            IFiltroBaseJPA<T> filtroIgual = new FiltroBaseJPABuscaExataNumerica<>(sortFieldValue, sortFieldSingularAttribute, TipoComparacao.EQUAL);
            // load desempata sempre pelo uuid crescente, também na ordem decrescente
            IFiltroBaseJPA<T> filtroUuid = new FiltroBaseJPABuscaExataNumerica(elemento.getUuid(), ObjetoPersistenteNovo_.uuid, TipoComparacao.MENORQUE);
            IFiltroBaseJPA<T> filtroIguais = new FiltroBaseJPAAND<T>(filtroIgual, filtroUuid);

            IFiltroBaseJPA<T> filtro = new FiltroBaseJPAOR<T>(filtroDiferentes, filtroIguais);

            if (cq.getRestriction() != null) {
                cq.where(cb.and(filtro.getCondicao(cb, root), cq.getRestriction()));
            } else {
                cq.where(cb.and(filtro.getCondicao(cb, root)));
            }
        } else {
            // With no sort attribute load orders by uuid alone, so the position is the number of
            // matching rows with a lower uuid.
            IFiltroBaseJPA<T> filtro = new FiltroBaseJPABuscaExataNumerica(elemento.getUuid(), ObjetoPersistenteNovo_.uuid, TipoComparacao.MENORQUE);
            if (cq.getRestriction() != null) {
                cq.where(cb.and(filtro.getCondicao(cb, root), cq.getRestriction()));
            } else {
                cq.where(cb.and(filtro.getCondicao(cb, root)));
            }
        }

        Query q = em.createQuery(cq);
        return ((Long) q.getSingleResult()).intValue();
    }

    /**
     * Totals campoValor over the rows chosen by the same filter and search rules as load and
     * rowCount.
     */
    @Override
    public BigDecimal sum(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters,
            SingularAttribute<T, BigDecimal> campoValor) {

        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        Expression<BigDecimal> sum = cb.sum(root.get(campoValor));
        cq.select(sum);

        if (filters != null && filters.size() > 0) {
            for (IFiltroBaseJPA<T> filtroJoin : filters) {
                if (cq.getRestriction() != null) {
                    cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
                } else {
                    cq.where(filtroJoin.getCondicao(cb, root));
                }
            }
        }

        if (valorFiltro != null && !valorFiltro.isEmpty()) {
            CriteriaQuery condicao = cb.createQuery();
            for (String coluna : colunasFiltro) {
                IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);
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
        // SQL SUM over no rows yields null, so this returns null rather than zero when nothing
        // matches.
        return (BigDecimal)q.getSingleResult();
    }
    
    /**
     * Fetches the entities whose uuid is in the given list; no ORDER BY is added, so the order of
     * the result is not fixed.
     */
    @Override
    public List<T> recuperarPorUuids(List<String> uuids) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        cq.select(root);
        
        IFiltroBaseJPA<T> filtro = new FiltroBaseJPAINLista(uuids,ObjetoPersistenteNovo_.uuid);
        cq.where(filtro.getCondicao(cb, root));
                        
        Query q = em.createQuery(cq);
        return q.getResultList();
    }
    
    /**
     * Returns only the uuid column of rows whose named fields contain valorFiltro, matching on at
     * least one field. With an empty campos list no restriction is set, and every uuid is
     * returned.
     */
    @Override
    public List<String> recuperarUuidsPorFiltro(String valorFiltro, List<String> campos) {
        EntityManager em = getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery();
        Root<T> root = cq.from(getClasseDominio());
        cq.select(root.get(ObjetoPersistenteNovo_.uuid));
        
        for (String campo : campos) {
            IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, campo, TipoFiltro.CONTENDO);
            if (cq.getRestriction() != null) {
              cq.where(cb.or(filtro.getCondicao(cb, root),cq.getRestriction()));              
            } else {
                // cb.or with one predicate just wraps it; later fields are ORed on top.
                cq.where(cb.or(filtro.getCondicao(cb, root)));
            }
        }
                        
        Query q = em.createQuery(cq);
        return q.getResultList();
    }

    /**
     * Builds Javers on first use with a PostgreSQL SQL repository that gets its connections
     * through the current EntityManager, then returns the cached instance. em is fetched on every
     * call, though only the first call uses it.
     */
    public Javers getJavers() {
        EntityManager em = getEntityManager();
        if (javers == null) {
            JaversSqlRepository repo = SqlRepositoryBuilder.sqlRepository()
                    .withConnectionProvider(new JpaHibernateConnectionProvider(em))
                    .withDialect(DialectName.POSTGRES)
                    .build();
            
            javers = JaversBuilder.javers().registerJaversRepository(repo).build();
        }
        return javers;
    }
}
