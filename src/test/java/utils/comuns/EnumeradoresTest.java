/*
 * Checks that each enum's display list lines up with the ordinal positions and holds the expected
 * texts.
 */
package utils.comuns;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Listas de exibição de Estado, TipoLogradouro e TipoTelefone.
 */
public class EnumeradoresTest {

    @Test
    public void listasDeExibicao() {
        List<String> estados = Estado.getListDisplay();
        // Index 0 holds 'Nenhum', and each state's text sits at its own ordinal.
        assertEquals(28, estados.size());
        assertEquals("Nenhum", estados.get(0));
        assertEquals("São Paulo", estados.get(Estado.SP.ordinal()));
        assertEquals("Distrito Federal", Estado.DF.toDisplay());

        assertEquals(22, TipoLogradouro.getListDisplay().size());
        // The display text carries accents that the constant name lacks, and the abbreviation
        // comes from getSigla.
        assertEquals("Praça", TipoLogradouro.getListDisplay().get(TipoLogradouro.Praca.ordinal()));
        assertEquals("PÇ", TipoLogradouro.Praca.getSigla());

        assertEquals(List.of("Residencial", "Celular", "Comercial", "Fax", "Page", "Recado", "TeleFax", "Virtual"), TipoTelefone.getListDisplay());
    }
}
