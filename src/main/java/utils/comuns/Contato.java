/*
 * JPA entity that is also a JAXB root element, holding a contact's birth date, one phone,
 * department, role, name and email. It fills the display hooks of ObjetoPersistenteNovo with the
 * name as display text and main column, and with the email as secondary column.
 */
package utils.comuns;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

import utils.persistencia.dao.ObjetoPersistenteNovo;

@Entity
@XmlRootElement
public class Contato extends ObjetoPersistenteNovo {

    private static final long serialVersionUID = 1L;
    /**
     * Only the date part is stored, so any time of day on the value is dropped when it is
     * persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date nascimento;
    /**
     * Every operation cascades, so saving or removing a contact also saves or removes its phone. A
     * null phone is allowed, since the tests save contacts without one.
     */
    @OneToOne(cascade = CascadeType.ALL)
    private Telefone telefone;
    private String departamento;
    private String nome;
    private String cargo;
    private String email;

    public Contato() {
        super();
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
        return email;
    }

    //<editor-fold defaultstate="collapsed" desc="Get - Set">
    public Date getNascimento() {
        return nascimento;
    }

    public void setNascimento(Date nascimento) {
        this.nascimento = nascimento;
    }

    public Telefone getTelefone() {
        return telefone;
    }

    public void setTelefone(Telefone telefone) {
        this.telefone = telefone;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
//</editor-fold>

}
