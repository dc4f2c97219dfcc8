/*
 * Gives the DAO tests an entity with numeric, date and collection fields. Its name serves as
 * display text and main column, and it has no secondary column.
 */
package utils.persistencia.dao;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import utils.comuns.Telefone;

/**
 * Entidade dos testes com os tipos que Telefone e Contato não têm: BigDecimal, Integer, Calendar, lista de entidades e lista de textos.
 */
@Entity
public class Cliente extends ObjetoPersistenteNovo {

    private String nome;
    private BigDecimal saldo;
    private Integer idade;
    @Temporal(TemporalType.DATE)
    private Calendar desde;
    /**
     * Phones are loaded together with the client and follow it through every persistence
     * operation.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private List<Telefone> telefones = new ArrayList<>();
    /**
     * Not persisted. It starts with one entry in a mutable list, since List.of on its own would
     * reject adds.
     */
    @Transient
    private List<String> apelidos = new ArrayList<>(List.of("cli"));

    public Cliente() {
    }

    /**
     * saldo is parsed from text so its scale is kept, so '1.50' stays at two decimals. A null
     * saldo stays null, and List.of rejects a null phone.
     */
    public Cliente(String nome, String saldo, Integer idade, Telefone... telefones) {
        this.nome = nome;
        this.saldo = saldo == null ? null : new BigDecimal(saldo);
        this.idade = idade;
        this.telefones.addAll(List.of(telefones));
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

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public void setDesde(Calendar desde) {
        this.desde = desde;
    }

    public List<Telefone> getTelefones() {
        return telefones;
    }

    public List<String> getApelidos() {
        return apelidos;
    }
}
