/*
 * Builds objects, captures their state with PostLoad, then alters them one step at a time and
 * asserts after each step whether Changed() reports a difference. The steps cover simple fields,
 * control fields, BigDecimal values, referenced objects and lists. Reverting a value makes
 * Changed() false again.
 */
package utils.persistencia.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import utils.comuns.Contato;
import utils.comuns.Telefone;
import utils.comuns.TipoTelefone;

/**
 * Detecção de mudanças do Memento, por Changed() depois de PostLoad().
 */
public class MementoTest {

    /**
     * Captures the state at once, so the phone starts unchanged.
     */
    private static Telefone telefone(String numero) {
        Telefone telefone = new Telefone(null, "61", numero, "", TipoTelefone.CELULAR);
        telefone.PostLoad();
        return telefone;
    }

    @Test
    public void camposSimplesEDeControle() {
        assertTrue(new Telefone().Changed());
        Telefone telefone = telefone("1111");
        assertFalse(telefone.Changed());
        ((ObjetoPersistenteNovo) telefone).Auditoria();
        // Auditoria fills the audit dates and the version is set, yet neither counts as a change.
        telefone.setVersion(3L);
        assertNotNull(telefone.getUpdateDate());
        assertFalse(telefone.Changed());
        telefone.setNumero("2222");
        assertTrue(telefone.Changed());
        telefone.setNumero("1111");
        // Restoring numero is not enough, because descricao now differs from the captured state.
        telefone.setDescricao("casa");
        assertTrue(telefone.Changed());

        Registro registro = new Registro("a", 1f);
        registro.PostLoad();
        registro.setVersion(2L);
        registro.Auditoria();
        assertNotNull(registro.getCreateDate());
        assertFalse(registro.Changed());
        registro.setNome("b");
        assertTrue(registro.Changed());
    }

    @Test
    public void bigDecimalPorValor() {
        Cliente cliente = new Cliente("c", "1.0", 30);
        cliente.PostLoad();
        // BigDecimal is compared by value, so 1.00 matches the captured 1.0 despite the different
        // scale; BigDecimal.equals would see a difference.
        cliente.setSaldo(new BigDecimal("1.00"));
        assertFalse(cliente.Changed());
        cliente.setSaldo(new BigDecimal("1.01"));
        assertTrue(cliente.Changed());
        cliente.setSaldo(null);
        assertTrue(cliente.Changed());
    }

    @Test
    public void objetoReferenciado() {
        Telefone telefone = telefone("1111");
        Contato contato = new Contato();
        contato.setTelefone(telefone);
        contato.PostLoad();
        assertFalse(contato.Changed());
        telefone.setNumero("2222");
        // An edit inside the referenced phone shows up on the contact, and undoing it clears the
        // change.
        assertTrue(contato.Changed());
        telefone.setNumero("1111");
        assertFalse(contato.Changed());
        // A different instance with equal values still counts as a change of reference.
        contato.setTelefone(telefone("1111"));
        assertTrue(contato.Changed());
        contato.setTelefone(null);
        assertTrue(contato.Changed());

        Contato semTelefone = new Contato();
        semTelefone.PostLoad();
        semTelefone.setTelefone(telefone("1111"));
        // A reference that was null at PostLoad and is then set is a change.
        assertTrue(semTelefone.Changed());
    }

    @Test
    public void listaDeObjetos() {
        Telefone a = telefone("1111");
        Cliente cliente = new Cliente("c", null, null, a, telefone("2222"));
        cliente.PostLoad();
        List<Telefone> telefones = cliente.getTelefones();
        assertFalse(cliente.Changed());
        Collections.reverse(telefones);
        // Order matters: reversing the two phones is a change, and reversing them back restores
        // equality.
        assertTrue(cliente.Changed());
        Collections.reverse(telefones);
        telefones.add(telefone("3333"));
        assertTrue(cliente.Changed());
        // Removing the added phone restores the list, so only the edit to a's numero decides the
        // next two assertions.
        telefones.remove(2);
        a.setNumero("9999");
        assertTrue(cliente.Changed());
        a.setNumero("1111");
        assertFalse(cliente.Changed());
        cliente.getApelidos().add("c2");
        assertTrue(cliente.Changed());
    }
}
