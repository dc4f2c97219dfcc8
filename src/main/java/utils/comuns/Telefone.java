/*
 * JPA entity for a phone number that can also be bound to XML, holding a description, area code,
 * number, extension and type on top of the inherited persistent state. getDisplay gives "(ddd)
 * numero - descricao", getSomenteNumero joins area code and number with no separators, and the two
 * column methods split the same data into the formatted number and the description. Each text
 * method skips the area code when the number is null.
 */
package utils.comuns;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.xml.bind.annotation.XmlRootElement;

import utils.persistencia.dao.IObjetoPersistenteNovo;
import utils.persistencia.dao.ObjetoPersistenteNovo;

@Entity
@XmlRootElement
public class Telefone extends ObjetoPersistenteNovo implements IObjetoPersistenteNovo {

    private static final long serialVersionUID = 1L;
    @Column(length = 50)
    private String descricao;
    @Column(length = 3)
    private String ddd;
    @Column(length = 20, nullable = false)
    private String numero;
    /**
     * The database rejects a null extension, so one must be set even when the phone has none.
     */
    @Column(length = 10, nullable = false)
    private String ramal;
    @Column(nullable = false)
    private TipoTelefone tipo;

    public Telefone() {
        super();
    }

    public Telefone(String descricao, String ddd, String numero, String ramal, TipoTelefone tipo, Long version, String uuid) {
        // version and uuid go to the parent; the five-argument constructor leaves them to the
        // parent's no-argument constructor.
        super(version, uuid);
        this.descricao = descricao;
        this.ddd = ddd;
        this.numero = numero;
        this.ramal = ramal;
        this.tipo = tipo;
    }

    public Telefone(String descricao, String ddd, String numero, String ramal, TipoTelefone tipo) {
        super();
        this.descricao = descricao;
        this.ddd = ddd;
        this.numero = numero;
        this.ramal = ramal;
        this.tipo = tipo;
    }

    public Telefone(Telefone telefone) {
        super(telefone);
        descricao = telefone.descricao;
        ddd = telefone.ddd;
        numero = telefone.numero;
        ramal = telefone.ramal;
        tipo = telefone.tipo;
    }

    @Override
    public String getDisplay() {
        String novoDisplay = "";
        // ddd "11", numero "5555-0000" and descricao "Casa" give "(11) 5555-0000 - Casa"; with
        // numero null and descricao "Casa" the result is " - Casa", leading separator included.
        if (numero != null) {
            if (ddd != null) {
                novoDisplay += "(" + ddd + ") ";
            }
            novoDisplay += numero;
        }
        if (descricao != null) {
            novoDisplay += " - " + descricao;
        }

        return novoDisplay;

    }

    public String getSomenteNumero() {
        String novoDisplay = "";
        // ddd "11" and numero "5555-0000" give "115555-0000"; characters inside numero are kept as
        // they are.
        if (numero != null) {
            if (ddd != null) {
                novoDisplay += ddd;
            }
            novoDisplay += numero;
        }

        return novoDisplay;

    }
    
    @Override
    public String getValorColunaPrincipal() {
        String novoDisplay = "";
        // Same format as getDisplay without the description, which getValorColunaSecundaria
        // returns instead.
        if (numero != null) {
            if (ddd != null) {
                novoDisplay += "(" + ddd + ") ";
            }
            novoDisplay += numero;
        }

        return novoDisplay;

    }
    
    @Override
    public String getValorColunaSecundaria() {
        return getDescricao();
    }

    
    //<editor-fold defaultstate="collapsed" desc="Get - Set">
    public String getDdd() {
        return ddd;
    }

    public String getNumero() {
        return numero;
    }

    public TipoTelefone getTipo() {
        return tipo;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setTipo(TipoTelefone tipo) {
        this.tipo = tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getRamal() {
        return ramal;
    }

    public void setRamal(String ramal) {
        this.ramal = ramal;
    }
//</editor-fold>

}
