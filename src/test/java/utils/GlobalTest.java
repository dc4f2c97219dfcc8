package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;

public class GlobalTest {

    @Test
    public void formatosPtBR() throws ParseException {
        assertEquals("1.234,50", Global.getNumberFormat(2).format(1234.5));
        assertEquals("1.234,568", Global.getNumberFormat(3).format(1234.5678));
        assertEquals("7,00", Global.getNumberFormat().format(7));
        assertEquals(new Locale("pt", "BR"), Global.getLocale());
        // 02:00 UTC ainda é o dia anterior em Brazil/East (UTC-3)
        assertEquals("31/12/2019", Global.getSimpleDateFormat().format(Date.from(java.time.Instant.parse("2020-01-01T02:00:00Z"))));
        assertThrows(ParseException.class, () -> Global.getSimpleDateFormat().parse("31/02/2020"));
        assertEquals("01/01/2020 02:00:00", Global.getDateFormatWithTime().format(Date.from(java.time.Instant.parse("2020-01-01T02:00:00Z"))));
    }

    @Test
    public void converteCaracteresHttp() {
        assertEquals("a&#47b&#47c", Global.converteHttpCaracterEntrada("a/b/c"));
        assertEquals("a/b/c", Global.converteHttpCaracterSaida("a&#47b&#47c"));
    }
}
