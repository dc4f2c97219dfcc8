/*
 * Entity whose nome doubles as the display text and the main column value, which is what the DAO
 * tests sort, search and compare.
 */
package utils.persistencia.dao;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Entidade dos testes para DAOBaseJPA, identificada por id, com um Float.
 */
@Entity
public class Registro extends ObjetoPersistente {

    /**
     * IDENTITY leaves id null until the insert runs, so a new Registro has no id before salvar.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String nome;
    private Float peso;

    public Registro() {
    }

    public Registro(String nome, Float peso) {
        this.nome = nome;
        this.peso = peso;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getDisplay() {
        return nome;
    }

    @Override
    public String getValorColunaPrincipal() {
        return nome;
    }

    @Override
    public String getValorColunaSecundaria() {
        return null;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
