/*
 * Checks Global's pt-BR number and date formats, and that formats already handed out keep their
 * settings when other threads ask for formats. It also checks the two-way escaping of slashes.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

public class GlobalTest {

    @Test
    public void formatosPtBR() throws ParseException {
        // Grouping uses a dot and decimals a comma, with the number of decimals fixed by the
        // argument. The no-argument form prints two decimals, so 7 becomes '7,00'.
        assertEquals("1.234,50", Global.getNumberFormat(2).format(1234.5));
        assertEquals("1.234,568", Global.getNumberFormat(3).format(1234.5678));
        assertEquals("7,00", Global.getNumberFormat().format(7));
        assertEquals(new Locale("pt", "BR"), Global.getLocale());
        // 02:00 UTC ainda é o dia anterior em Brazil/East (UTC-3)
        assertEquals("31/12/2019", Global.getSimpleDateFormat().format(Date.from(java.time.Instant.parse("2020-01-01T02:00:00Z"))));
        // The 31st of February is rejected rather than rolled into March, so parsing is not
        // lenient.
        assertThrows(ParseException.class, () -> Global.getSimpleDateFormat().parse("31/02/2020"));
        // The same instant prints as 02:00, its UTC clock time, so the with-time format does not
        // use the Brazil/East zone of the date-only format.
        assertEquals("01/01/2020 02:00:00", Global.getDateFormatWithTime().format(Date.from(java.time.Instant.parse("2020-01-01T02:00:00Z"))));
    }

    @Test
    public void formatosEmVariasThreads() throws Exception {
        NumberFormat quatroDigitos = Global.getNumberFormat(4);
        Thread outra = new Thread(() -> Global.getNumberFormat(2));
        outra.start();
        outra.join();
        // The four-digit format taken before another thread asked for two digits still rounds
        // 1.23456 to '1,2346', so a later call does not reconfigure an earlier result.
        assertEquals("1,2346", quatroDigitos.format(1.23456));

        List<Callable<Boolean>> tarefas = new ArrayList<>();
        for (int mes = 1; mes <= 4; mes++) {
            // Each task round-trips its own text 2000 times. SimpleDateFormat is not thread-safe,
            // so four threads sharing one instance could get altered text back and fail the task.
            String texto = "1" + mes + "/0" + mes + "/202" + mes;
            tarefas.add(() -> {
                for (int i = 0; i < 2000; i++) {
                    if (!texto.equals(Global.getSimpleDateFormat().format(Global.getSimpleDateFormat().parse(texto))))
                        return false;
                }
                return true;
            });
        }
        for (Future<Boolean> resultado : Executors.newFixedThreadPool(4).invokeAll(tarefas))
            assertTrue(resultado.get());
    }

    @Test
    public void converteCaracteresHttp() {
        // The slash becomes &#47 with no closing semicolon, and the output conversion reverses
        // exactly that form.
        assertEquals("a&#47b&#47c", Global.converteHttpCaracterEntrada("a/b/c"));
        assertEquals("a/b/c", Global.converteHttpCaracterSaida("a&#47b&#47c"));
    }
}
