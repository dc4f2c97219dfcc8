/*
 * Checks Telefone's display and column texts when all parts are set, when the area code is null
 * and when the number is null.
 */
package utils.comuns;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TelefoneTest {

    @Test
    public void textosDeExibicao() {
        Telefone telefone = new Telefone("Casa", "61", "99999-0000", "", TipoTelefone.RESIDENCIAL);
        assertEquals("(61) 99999-0000 - Casa", telefone.getDisplay());
        // Area code and number are joined with no separator, and the dash inside the number is
        // kept.
        assertEquals("6199999-0000", telefone.getSomenteNumero());
        assertEquals("(61) 99999-0000", telefone.getValorColunaPrincipal());
        assertEquals("Casa", telefone.getValorColunaSecundaria());

        Telefone semDdd = new Telefone(null, null, "3333", "", TipoTelefone.FAX);
        assertEquals("3333", semDdd.getDisplay());
        assertEquals("3333", semDdd.getSomenteNumero());
        assertEquals("3333", semDdd.getValorColunaPrincipal());

        Telefone semNumero = new Telefone("Recado", "61", null, "", TipoTelefone.RECADO);
        // A null number prints as empty, but the separator before the description remains.
        assertEquals(" - Recado", semNumero.getDisplay());
        assertEquals("", semNumero.getSomenteNumero());
        assertEquals("", semNumero.getValorColunaPrincipal());
    }
}
