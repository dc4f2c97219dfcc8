/*
 * Lets the JaVers SQL repository get its JDBC connection from the Hibernate session behind a JPA
 * EntityManager.
 */
package utils.persistencia.dao;

import java.sql.Connection;
import java.sql.SQLException;

import javax.persistence.EntityManager;

import org.hibernate.Session;
import org.javers.repository.sql.ConnectionProvider;

public class JpaHibernateConnectionProvider implements ConnectionProvider {

    private EntityManager em;

    public JpaHibernateConnectionProvider(EntityManager em) {
        this.em = em;
    }

    @Override
    public Connection getConnection() throws SQLException {
        // doReturningWork passes the session's current JDBC connection to the lambda, and
        // returning that connection hands it to the caller.
        return em.unwrap(Session.class).doReturningWork(connection -> connection);
    }
}
