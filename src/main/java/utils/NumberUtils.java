/*
 * Number helpers: checks on numeric text, digit extraction, and compound interest over a period
 * count derived from two dates, counted in whole days or fractional months. The two date-based
 * methods turn the dates into a period count through DateUtils and pass it to getTotalJuros, which
 * applies the rate once per period.
 */
package utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

public class NumberUtils {
    
    /**
     * Divisor that turns a percentage rate into a fraction.
     */
    public static BigDecimal C_BIGDECIMAL_100 = new BigDecimal(100);
    /**
     * Scale used when dividing days by the length of a month, so month fractions carry six
     * decimals.
     */
    public static Integer C_CASAS_DECIMAIS_CALCULO_JUROS = 6;
    
    public static boolean isFloat( String str )
    {
        try
        {
            // Float.parseFloat also accepts forms such as "NaN", "Infinity", "1.5f" and
            // surrounding spaces, so these return true.
            Float.parseFloat(str);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
    
    public static boolean isInteger( String str )
    {
        try
        {
            // Accepts an optional leading sign, so "-12" gives true, while "1.0" and values beyond
            // the int range give false.
            Integer.parseInt(str);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
    
    public static String getOnlyNumbers(String value)
    {
        String onlyNumber="";
        for(char c : value.toCharArray()){
            // Each character is tested on its own, and a lone sign fails parseInt, so only digit
            // characters are kept: "12.3-4" gives "1234".
            if(NumberUtils.isInteger(String.valueOf(c))){
                onlyNumber += c;
            }
        } 
        return onlyNumber;
    }
    /**
     * Soma o total de juros apartir de uma taxa informada até uma prazo especificado
     *
     * @param taxa {@link BigDecimal} taxa percentual por periodo
     * @param valor {@link BigDecimal} valor no qual se deseja aplicar o juro
     * @param inicio
     * @param fim
     * @return Retorna o juros com base na data
     */
    public static BigDecimal getTotalJurosDiario(BigDecimal taxa, BigDecimal valor, Date inicio, Date fim)
    {
        Calendar inicioCanlendar = Calendar.getInstance();
        inicioCanlendar.setTime(inicio);
        Calendar fimCanlendar = Calendar.getInstance();
        fimCanlendar.setTime(fim);
        // The whole days from inicio to fim, truncated toward zero, become the period count.
        BigDecimal periodos = new BigDecimal(DateUtils.diffInDays(fimCanlendar, inicioCanlendar));
        return getTotalJuros(taxa, valor, periodos);
    }
    
    public static BigDecimal getTotalJurosMesal(BigDecimal taxa, BigDecimal valor, Date inicio, Date fim)
    {
        Calendar inicioCanlendar = Calendar.getInstance();
        inicioCanlendar.setTime(inicio);
        Calendar fimCanlendar = Calendar.getInstance();
        fimCanlendar.setTime(fim);
        BigDecimal periodos;
        if(inicioCanlendar.get(Calendar.MONTH)==fimCanlendar.get(Calendar.MONTH) &&
                    inicioCanlendar.get(Calendar.YEAR) == fimCanlendar.get(Calendar.YEAR))
        {
            // Within one month the period is elapsed days over that month's length: Jan 10 to Jan
            // 25 gives 15/31 = 0.483871.
            BigDecimal diasMes = new BigDecimal(inicioCanlendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            BigDecimal dias = new BigDecimal(DateUtils.diffInDays(fimCanlendar, inicioCanlendar));
            periodos = dias.divide(diasMes, C_CASAS_DECIMAIS_CALCULO_JUROS, RoundingMode.HALF_DOWN);
        }
        else
        {
            //PARTE UM
            //pegando a quantidade de dias do mes
            BigDecimal diasMesParteUm = new BigDecimal(inicioCanlendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            //definindo ultimo dia do mes
            Calendar ultimoDiaParteUm = Calendar.getInstance();
            ultimoDiaParteUm.setTime(inicioCanlendar.getTime());
            ultimoDiaParteUm.set(Calendar.DAY_OF_MONTH, diasMesParteUm.intValue());
            // The +1 counts the start day itself: Jan 10 to Jan 31, keeping inicio's time of day,
            // gives 21 + 1 = 22 days, and 22/31 = 0.709677.
            BigDecimal diasParteUm = new BigDecimal(DateUtils.diffInDays(ultimoDiaParteUm, inicioCanlendar)+1);
            BigDecimal periodosParteUm = diasParteUm.divide(diasMesParteUm, C_CASAS_DECIMAIS_CALCULO_JUROS, RoundingMode.HALF_DOWN);
            
            //PARTE DOIS
            BigDecimal diasMesParteDois = new BigDecimal(fimCanlendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Calendar primeiroDiaParteDois = Calendar.getInstance();
            primeiroDiaParteDois.setTime(fimCanlendar.getTime());
            primeiroDiaParteDois.set(Calendar.DAY_OF_MONTH,1);
            // Counts days from the first of fim's month to fim, with no +1: Mar 1 to Mar 15 gives
            // 14/31 = 0.451613.
            BigDecimal diasParteDois = new BigDecimal(DateUtils.diffInDays(fimCanlendar, primeiroDiaParteDois));
            BigDecimal periodosParteDois = diasParteDois.divide(diasMesParteDois, C_CASAS_DECIMAIS_CALCULO_JUROS, RoundingMode.HALF_DOWN);
            
            //PARTE TRES
            Calendar inicioParteTres = Calendar.getInstance();
            inicioParteTres.setTime(ultimoDiaParteUm.getTime());
            inicioParteTres.add(Calendar.DAY_OF_MONTH, 1);
            Calendar fimParteTres = Calendar.getInstance();
            fimParteTres.setTime(primeiroDiaParteDois.getTime());
            // Counts whole months from the day after part one (Feb 1) to the first of fim's month
            // (Mar 1), which gives 1. Adjacent months give 0, because diffInMonth returns 0 when
            // both dates are equal.
            BigDecimal periodosParteTres = new BigDecimal(DateUtils.diffInMonth(fimParteTres, inicioParteTres));
            
            //SOMANDO TODOS OS PERIODOS:
            periodos = periodosParteUm.add(periodosParteDois).add(periodosParteTres);
        }     
        // For Jan 10 to Mar 15 the three parts add up to 0.709677 + 0.451613 + 1 = 2.161290
        // periods.
        return getTotalJuros(taxa, valor, periodos);
    }
        
    /**
     * Soma o total de juros apartir de uma taxa informada até uma prazo especificado
     *
     * @param taxa {@link BigDecimal} taxa percentual por periodo
     * @param valor {@link BigDecimal} valor no qual se deseja aplicar o juro
     * @param periodos {@link BigDecimal} quantidade de periodos 
     * @return Retorna o juros com base na data
     */
    public static BigDecimal getTotalJuros(BigDecimal taxa, BigDecimal valor, BigDecimal periodos)
    {
        // Dividing by 100 always gives a terminating result, so this unscaled divide cannot throw;
        // a rate of 1 gives a base of 1.01.
        BigDecimal base = (taxa.divide(C_BIGDECIMAL_100)).add(BigDecimal.ONE);
        // The power is computed in double, so the result has double precision rather than
        // BigDecimal precision.
        BigDecimal potencia = BigDecimal.valueOf(Math.pow(base.doubleValue(),periodos.doubleValue()));
        BigDecimal juros = potencia.subtract(BigDecimal.ONE);

        // Returns the compound interest alone, without the principal: rate 1, value 1000 and 2
        // periods give (1.0201 - 1) * 1000, about 20.1.
        return juros.multiply(valor);
    }
}
