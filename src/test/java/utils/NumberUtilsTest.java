/*
 * Checks the NumberUtils tests for numeric text and its digit extraction. It also checks the
 * compound-interest totals over whole periods, over days and over fractional months.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

public class NumberUtilsTest {

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    @Test
    public void textosNumericos() {
        assertTrue(NumberUtils.isFloat("1.5"));
        // Only a dot is accepted as the decimal separator.
        assertFalse(NumberUtils.isFloat("1,5"));
        assertTrue(NumberUtils.isInteger("-12"));
        assertFalse(NumberUtils.isInteger("1.0"));
        // 3000000000 exceeds int's largest value, 2147483647, so it is not an integer.
        assertFalse(NumberUtils.isInteger("3000000000"));
        assertEquals("1234", NumberUtils.getOnlyNumbers("12.3-4"));
        // Text with no digits yields an empty string, not null.
        assertEquals("", NumberUtils.getOnlyNumbers("abc"));
    }

    @Test
    public void jurosCompostos() {
        BigDecimal taxa = BigDecimal.ONE;
        BigDecimal valor = new BigDecimal(1000);
        // A rate of 1 is read as 1 percent, and only the interest is returned: 1000 × (1.01² − 1)
        // = 1000 × 0.0201 = 20.1.
        assertEquals(20.1, NumberUtils.getTotalJuros(taxa, valor, new BigDecimal(2)).doubleValue(), 1e-9);
        // 10 dias inteiros, um período por dia
        assertEquals(NumberUtils.getTotalJuros(taxa, valor, new BigDecimal(10)),
                NumberUtils.getTotalJurosDiario(taxa, valor, data(2021, 1, 1), data(2021, 1, 11)));
        // 10/01 a 15/03: 22/31 + 14/31 + 1 mês = 2,161290 períodos
        assertEquals(NumberUtils.getTotalJuros(taxa, valor, new BigDecimal("2.161290")),
                NumberUtils.getTotalJurosMesal(taxa, valor, data(2021, 1, 10), data(2021, 3, 15)));
        // no mesmo mês: 15/31 = 0,483871
        assertEquals(NumberUtils.getTotalJuros(taxa, valor, new BigDecimal("0.483871")),
                NumberUtils.getTotalJurosMesal(taxa, valor, data(2021, 1, 10), data(2021, 1, 25)));
        // meses vizinhos: 22/31 + 14/28, sem mês inteiro
        assertEquals(NumberUtils.getTotalJuros(taxa, valor, new BigDecimal("1.209677")),
                NumberUtils.getTotalJurosMesal(taxa, valor, data(2021, 1, 10), data(2021, 2, 15)));
    }
}
