/*
 * Checks that retornaPrimeiraCausa follows getCause down to the innermost throwable, and that it
 * returns the argument itself when there is no cause.
 */
package utils.exceptions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

public class FuncoesTratamentoErroTest {

    @Test
    public void retornaCausaMaisInterna() {
        IOException interna = new IOException("c");
        assertSame(interna, FuncoesTratamentoErro.retornaPrimeiraCausa(new Exception("a", new RuntimeException("b", interna))));
        Exception semCausa = new Exception("a");
        assertSame(semCausa, FuncoesTratamentoErro.retornaPrimeiraCausa(semCausa));
    }
}
