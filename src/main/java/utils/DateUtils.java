/*
 * Calendar and Date helpers: formatting through the shared formats in Global, zeroing the time of
 * day, whole-unit differences between two instants, an overlap test for periods with open ends,
 * week numbering under one fixed rule, and conversions between LocalDate and Date in the JVM
 * default zone. All methods are static and keep no state of their own; they only borrow the Global
 * formatters. diffInDays and diffInMonth supply the period counts for the interest calculations in
 * NumberUtils, so changing how they round changes the computed interest.
 */
package utils;

import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

/**
 * Classe para manipulação de Datas no sistema..
 */
public class DateUtils {
        /**
         * Retorna uma string com a data passada, conforme mascara padrão do sistema.
         * 
         * @param data {@link Calendar}
         * @return {@link String}
         */
        public static String getDateFormat(Calendar data)
        {
                // The Global formatter is fixed to the Brazil/East zone, so a Calendar set late in
                // the evening in another zone can print as the previous or next day.
                return Global.getSimpleDateFormat().format(data.getTime());
        }
        
        public static String getDateFormatWithTime(Calendar data)
        {
                // Global sets no zone on this formatter, so it prints in the JVM default zone.
                return Global.getDateFormatWithTime().format(data.getTime());
        }

        /**
         * Método para truncar/zerar as horas da data especificada.
         * 
         * @paran data {@link Calendar} contendo a data.
         * @return {@link Calendar}
         */
        public static Calendar getTruncateCalendar(Calendar data)
        {
                // Builds a new Calendar in the default zone, so the argument is left untouched and
                // the fields are zeroed in the default zone, not in the argument's zone.
                Calendar c = Calendar.getInstance();
                c.setTime(data.getTime());
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0 );
                return c;
        }
        public static int diffInDays(Calendar d1, Calendar d2) {
                int MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
                // Integer division truncates toward zero: instants 47 hours apart give 1, and d1
                // earlier than d2 gives a negative count. Each daylight-saving offset is added, so
                // two midnights across a change of it are still whole days apart.
                return (int) ((d1.getTimeInMillis() + d1.get(Calendar.DST_OFFSET) - d2.getTimeInMillis() - d2.get(Calendar.DST_OFFSET)) / MILLIS_IN_DAY);
        }
        public static int diffInMonth(Calendar d1, Calendar d2) {
            Integer count = 0;
            // When d1 is not after d2 the loop is skipped and 0 is returned.
            if(d1.compareTo(d2)>0)
            {
            while(!(d1.get(Calendar.MONTH) == d2.get(Calendar.MONTH) &&
                    d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR)))
            {
                    // Steps d2 itself, so the caller's d2 ends up in d1's month. Only month and
                    // year are compared, so Jan 31 to Feb 1 counts as 1 and Jan 10 to Mar 15
                    // counts as 2.
                    d2.add(Calendar.MONTH, 1);
                    count++;
            }
            }
            return count;
    }
        public static int diffInHora(Calendar d1, Calendar d2) {
                int MILLIS_IN_HORA = 1000 * 60 * 60;
                // Truncates toward zero like diffInDays: instants 90 minutes apart give 1.
                return (int) ((d1.getTimeInMillis() - d2.getTimeInMillis()) / MILLIS_IN_HORA);
        }

    public static Boolean verificaStringData(String data){
            try{
                    // The shared formatter is non-lenient, so "31/02/2020" throws and the method
                    // returns false. Parsing reads from the start of the text, so trailing
                    // characters after a valid date do not make it fail.
                    System.out.println(Global.getSimpleDateFormat().parse(data));        
            }
            catch (ParseException ex)
            {
                return false;
            }
            return true;
    }
    /**
     * Este metodo verificar se ha intercecao entre dois periodos do tipo calendar.
     *
     * @param inicioPeriodoUm
     * @param fimPeriodoUm
     * @param inicioPeriodoDois
     * @param fimPeriodoDois
     * @return Boolean
     */
    public static Boolean verificaIntercecaoEntrePeriodos(Calendar inicioPeriodoUm, Calendar fimPeriodoUm, Calendar inicioPeriodoDois, Calendar fimPeriodoDois)
    {
        //se os dois fins forem nulos retorna true
        if(fimPeriodoUm == null && fimPeriodoDois == null)
            return true;
        //se os dois inicios forem nulos retorna true
        if(inicioPeriodoUm == null && inicioPeriodoDois == null)
            return true;
        //ajustando para que valores nulos em datas sejam consideradas valores maximos ou minimos
        if(inicioPeriodoUm == null)
        {
            inicioPeriodoUm=Calendar.getInstance();
            inicioPeriodoUm.setTime(new Date(Long.MIN_VALUE));
        }
        if(inicioPeriodoDois == null)
        {
            inicioPeriodoDois=Calendar.getInstance();
            inicioPeriodoDois.setTime(new Date(Long.MIN_VALUE));
        }
        if(fimPeriodoUm == null)
        {
            fimPeriodoUm=Calendar.getInstance();
            fimPeriodoUm.setTime(new Date(Long.MAX_VALUE));
        }
        if(fimPeriodoDois == null)
        {
            fimPeriodoDois=Calendar.getInstance();
            fimPeriodoDois.setTime(new Date(Long.MAX_VALUE));
        }
        //primeira possibilidade:
        //A LETRA MAIUSCULA REPRESENTA A PARTE
        //aAAAAAAAAb
        //      AAAAAAAAb
        //              bbbbbbbbb
        //Tratamento quando as datas sao sobrepostas
        if(inicioPeriodoUm.compareTo(inicioPeriodoDois)<0 && fimPeriodoUm.compareTo(fimPeriodoDois)<=0 && fimPeriodoUm.compareTo(inicioPeriodoDois)>=0)
        {
            // Reached when Um starts first and ends inside Dois. Bounds are inclusive, so periods
            // that only touch still overlap: Um 1–10 and Dois 10–20 pass because 10 >= 10.
            return true;
        }
        //Segunda possibilidade
        //AAAAAAAAAAAAAA
        //      BBBB
        if(fimPeriodoDois.compareTo(fimPeriodoUm)<0 && inicioPeriodoUm.compareTo(inicioPeriodoDois)>=0 && inicioPeriodoUm.compareTo(fimPeriodoDois)<=0)
        {
            // Reached when Um starts inside Dois and ends after it.
            return true;
        }
        //Terceira possibilidade. uma parte está totalmente contida dentro de outra
        //      AAAA
        //AAAAAAAAAAAA
        if(inicioPeriodoUm.compareTo(inicioPeriodoDois)>=0 && fimPeriodoUm.compareTo(fimPeriodoDois)<=0)
        {
            // Containment is checked both ways: this test covers Um inside Dois, and the next
            // covers Dois inside Um.
            return true;
        }
        if(inicioPeriodoDois.compareTo(inicioPeriodoUm)>=0 && fimPeriodoDois.compareTo(fimPeriodoUm)<=0)
        {
            return true;
        }
        // Disjoint periods, such as Um 1–5 and Dois 6–9, fail every test above.
        return false;
    }
    
    public static Integer retornaNumeroSemana(Date data){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        // Sunday starts the week, and week 1 is the first week with at least three days in the new
        // year. The next three methods set the same rule, so their numbers agree.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static Integer retornaMaximoNumeroSemana(Date data){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        // Gives the last week number of the date's year under that rule, 52 or 53.
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
    }

    public static Integer retornaMinimoNumeroSemana(Date data){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        // Gives the lowest week number the year can have under the same rule.
        return calendar.getActualMinimum(Calendar.WEEK_OF_YEAR);
    }

    public static Calendar retornaInstanciaData(){
        // Starts at the current instant with the same week rule; addDays builds on it.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        return calendar;
    }
    
    public static Date convertLocalDateToDate(LocalDate date){
        // Returns midnight at the start of the day in the JVM default zone. Unlike
        // LocalDateAsDate, it does not guard against null.
        return Date.from(date.atStartOfDay()
                             .atZone(ZoneId.systemDefault())
                             .toInstant());
    }

    /*
    Metodo de adicionar dias a uma data
     */
    public static Date addDays(Date date, int days){
        Calendar d = retornaInstanciaData();
        d.setTime(date);
        // Adding to DATE rolls over month and year as needed, so Jan 30 plus 3 gives Feb 2, and a
        // negative count moves back.
        d.add(Calendar.DATE,days);
        return d.getTime();
    }
    
       public static Date LocalDateAsDate(LocalDate date){
        
        if (date != null){
            // Same conversion as convertLocalDateToDate, except that null in gives null out.
            return Date.from(date.atStartOfDay()
                             .atZone(ZoneId.systemDefault())
                             .toInstant());
        }
        return null;
    }
    
    public static LocalDate DateAsLocalDate(Date date){
    
        if (date != null){
            // Reads the instant in the JVM default zone, so a Date made by LocalDateAsDate
            // converts back to the same LocalDate.
            return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return null;
    }
}
