/*
 * Checks the DateUtils helpers on calendars built in the JVM default zone: formatting and
 * truncation, signed differences in days, hours and months, strict date-text checks, overlap of
 * periods with possibly open ends, week numbering, day arithmetic and LocalDate conversions.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class DateUtilsTest {

    /**
     * Takes a 1-based month and subtracts one for the 0-based month GregorianCalendar expects, so
     * mes 3 means March.
     */
    private static Calendar data(int ano, int mes, int dia, int hora, int minuto) {
        return new GregorianCalendar(ano, mes - 1, dia, hora, minuto);
    }

    private static Calendar data(int ano, int mes, int dia) {
        return data(ano, mes, dia, 0, 0);
    }

    @Test
    public void formataETrunca() {
        Calendar c = data(2020, 3, 5, 14, 30);
        assertEquals("05/03/2020", DateUtils.getDateFormat(c));
        assertEquals("05/03/2020 14:30:00", DateUtils.getDateFormatWithTime(c));
        Calendar truncada = DateUtils.getTruncateCalendar(c);
        assertEquals(data(2020, 3, 5).getTimeInMillis(), truncada.getTimeInMillis());
        // The original calendar still reads hour 14, so truncation must work on a copy rather than
        // clear the argument's time fields.
        assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void diferencas() {
        // The two instants are 47 hours apart and the result is 1. Swapping them gives -1, so the
        // sign follows first minus second.
        assertEquals(1, DateUtils.diffInDays(data(2020, 1, 3, 23, 0), data(2020, 1, 2, 0, 0)));
        assertEquals(-1, DateUtils.diffInDays(data(2020, 1, 2), data(2020, 1, 3, 23, 0)));
        // o horário de verão de Brazil/East começou em 04/11/2018
        Calendar primeiro = new GregorianCalendar(TimeZone.getTimeZone("Brazil/East"));
        primeiro.clear();
        primeiro.set(2018, Calendar.NOVEMBER, 1);
        // Cloning keeps the Brazil/East zone and the cleared time fields, so the two calendars
        // differ only in the day.
        Calendar decimo = (Calendar) primeiro.clone();
        decimo.set(Calendar.DAY_OF_MONTH, 10);
        // The clocks jump forward inside this span, so it lasts nine days less one hour. Dividing
        // the elapsed milliseconds by a day's length and truncating would give 8, yet 9 is
        // expected.
        assertEquals(9, DateUtils.diffInDays(decimo, primeiro));
        // Ninety minutes count as 1 hour, and a two-hour gap in reverse order as -2, so partial
        // hours are dropped.
        assertEquals(1, DateUtils.diffInHora(data(2020, 1, 1, 1, 30), data(2020, 1, 1)));
        assertEquals(-2, DateUtils.diffInHora(data(2020, 1, 1), data(2020, 1, 1, 2, 0)));
        Calendar inicio = data(2021, 1, 10);
        assertEquals(2, DateUtils.diffInMonth(data(2021, 3, 15), inicio));
        // diffInMonth is expected to leave its second calendar moved forward into the later month,
        // so a caller that still needs that value must pass a copy.
        assertEquals(Calendar.MARCH, inicio.get(Calendar.MONTH));
        // One day across a month boundary already counts as one month, and the same pair a year
        // further apart counts 13, so month boundaries crossed are counted rather than full
        // months.
        assertEquals(1, DateUtils.diffInMonth(data(2021, 2, 1), data(2021, 1, 31)));
        assertEquals(13, DateUtils.diffInMonth(data(2022, 2, 1), data(2021, 1, 31)));
        // With the earlier date passed first the result is 0, not negative.
        assertEquals(0, DateUtils.diffInMonth(data(2021, 1, 10), data(2021, 3, 15)));
    }

    @Test
    public void verificaStringData() {
        // A leap day passes, while a day past the month's end and non-date text both fail, so
        // parsing is strict.
        assertTrue(DateUtils.verificaStringData("29/02/2020"));
        assertFalse(DateUtils.verificaStringData("31/02/2020"));
        assertFalse(DateUtils.verificaStringData("texto"));
    }

    @Test
    public void intercecaoEntrePeriodos() {
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), data(2020, 1, 10), data(2020, 1, 5), data(2020, 1, 20)));
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 5), data(2020, 1, 20), data(2020, 1, 1), data(2020, 1, 10)));
        // Periods that only touch on the same day count as overlapping, so both ends are
        // inclusive.
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), data(2020, 1, 10), data(2020, 1, 10), data(2020, 1, 20)));
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 3), data(2020, 1, 4), data(2020, 1, 1), data(2020, 1, 10)));
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), data(2020, 1, 10), data(2020, 1, 3), data(2020, 1, 4)));
        assertFalse(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), data(2020, 1, 5), data(2020, 1, 6), data(2020, 1, 9)));
        assertFalse(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 6), data(2020, 1, 9), data(2020, 1, 1), data(2020, 1, 5)));
        // fins nulos são abertos
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), null, data(2030, 1, 1), null));
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(null, data(2020, 1, 1), null, data(2030, 1, 1)));
        assertTrue(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), null, data(2019, 1, 1), data(2020, 2, 1)));
        // An open-ended period that starts after the other has already ended does not overlap it.
        assertFalse(DateUtils.verificaIntercecaoEntrePeriodos(data(2020, 1, 1), null, data(2019, 1, 1), data(2019, 2, 1)));
        assertFalse(DateUtils.verificaIntercecaoEntrePeriodos(null, data(2020, 1, 5), data(2020, 1, 6), data(2020, 1, 9)));
    }

    @Test
    public void semanasEDias() {
        // domingo inicia a semana e a semana 1 tem ao menos três dias do ano novo
        assertEquals(53, DateUtils.retornaNumeroSemana(data(2021, 1, 2).getTime()));
        // The year starts on a Friday, so its first two days form a partial week with too few
        // new-year days and count as week 53 of the previous year. The third day, a Sunday, opens
        // week 1.
        assertEquals(1, DateUtils.retornaNumeroSemana(data(2021, 1, 3).getTime()));
        assertEquals(1, DateUtils.retornaNumeroSemana(data(2020, 1, 1).getTime()));
        assertEquals(53, DateUtils.retornaMaximoNumeroSemana(data(2020, 6, 1).getTime()));
        assertEquals(52, DateUtils.retornaMaximoNumeroSemana(data(2021, 6, 1).getTime()));
        assertEquals(1, DateUtils.retornaMinimoNumeroSemana(data(2021, 6, 1).getTime()));
        Calendar instancia = DateUtils.retornaInstanciaData();
        assertEquals(Calendar.SUNDAY, instancia.getFirstDayOfWeek());
        assertEquals(3, instancia.getMinimalDaysInFirstWeek());
        // addDays rolls across a month end and, with a negative count, back across a year end.
        assertEquals(data(2021, 2, 2).getTime(), DateUtils.addDays(data(2021, 1, 30).getTime(), 3));
        assertEquals(data(2020, 12, 31).getTime(), DateUtils.addDays(data(2021, 1, 2).getTime(), -2));
    }

    @Test
    public void conversoesLocalDate() {
        LocalDate dia = LocalDate.of(2020, 2, 29);
        Date esperada = data(2020, 2, 29).getTime();
        // The expected Date is midnight in the JVM default zone, so the conversion must use that
        // zone's start of day.
        assertEquals(esperada, DateUtils.convertLocalDateToDate(dia));
        assertEquals(esperada, DateUtils.LocalDateAsDate(dia));
        assertEquals(dia, DateUtils.DateAsLocalDate(esperada));
        // LocalDateAsDate and DateAsLocalDate return null for null, while convertLocalDateToDate
        // throws NullPointerException.
        assertNull(DateUtils.LocalDateAsDate(null));
        assertNull(DateUtils.DateAsLocalDate(null));
        assertThrows(NullPointerException.class, () -> DateUtils.convertLocalDateToDate(null));
    }
}
