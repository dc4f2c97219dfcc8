package utils.persistencia.dao;

import java.util.Calendar;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidade dos testes para DAOBaseJPA, identificada por id, com Float e Calendar.
 */
@Entity
public class Registro extends ObjetoPersistente {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String nome;
    private Float peso;
    @Temporal(TemporalType.DATE)
    private Calendar data;

    public Registro() {
    }

    public Registro(String nome, Float peso, Calendar data) {
        this.nome = nome;
        this.peso = peso;
        this.data = data;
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
