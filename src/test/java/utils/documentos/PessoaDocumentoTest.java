/*
 * Checks that PessoaDocumento picks CPF or CNPJ from the digits in its text, formats those digits
 * and validates the check digits.
 */
package utils.documentos;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class PessoaDocumentoTest {

    /**
     * Passes the input text as the assertion message, so a failure names the case that broke.
     */
    private static void verifica(String texto, TipoPessoaDocumento tipo, String formatado, boolean valido) {
        PessoaDocumento documento = new PessoaDocumento(texto);
        assertEquals(tipo, documento.getTipo(), texto);
        assertEquals(formatado, documento.getFormatado(), texto);
        assertEquals(valido, documento.getValido(), texto);
    }

    @Test
    public void cpfECnpj() {
        verifica("529.982.247-25", TipoPessoaDocumento.CPF, "529.982.247-25", true);
        verifica("52998224725", TipoPessoaDocumento.CPF, "529.982.247-25", true);
        // Letters and spaces are dropped before typing and formatting, and formatting is applied
        // even when the check digit fails.
        verifica("CPF 529 982 247 26", TipoPessoaDocumento.CPF, "529.982.247-26", false);
        // A number made of all-equal digits is expected to be invalid.
        verifica("111.111.111-11", TipoPessoaDocumento.CPF, "111.111.111-11", false);
        verifica("11.222.333/0001-81", TipoPessoaDocumento.CNPJ, "11.222.333/0001-81", true);
        verifica("11222333000181", TipoPessoaDocumento.CNPJ, "11.222.333/0001-81", true);
        verifica("11.222.333/0001-82", TipoPessoaDocumento.CNPJ, "11.222.333/0001-82", false);
        // With too few digits for either type, it stays INDEFINIDO and the text is left
        // unformatted.
        verifica("123", TipoPessoaDocumento.INDEFINIDO, "123", false);
        assertEquals("52998224725", new PessoaDocumento("529.982.247-25").getNumeros());
    }

    @Test
    public void textoDoTipo() {
        assertEquals("Indefinido", TipoPessoaDocumento.INDEFINIDO.toString());
        assertEquals("Pessoa Física", TipoPessoaDocumento.CPF.toString());
        assertEquals("Pessoa Jurídica", TipoPessoaDocumento.CNPJ.toString());
    }
}
