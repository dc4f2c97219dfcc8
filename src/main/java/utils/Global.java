/*
 * Holds the application-wide formatting objects (the pt-BR locale, one number format and two date
 * formats), plus a paired character substitution for HTTP text. The formats are not thread-safe, so
 * each thread has its own instance; the getters configure that thread's instance and return it.
 */
package utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Classe para guardar as variáveis globais relacionadas a aplicação, como Locale e SimpleDateFormat e formatos númericos.
 *
 */
public class Global {
    private static final Locale locale = new Locale("PT","BR");
    /**
     * Each thread's instance is reconfigured by getNumberFormat on every call, so a reference
     * obtained earlier in the same thread also sees the fraction digits set by the latest call.
     */
    private static final ThreadLocal<NumberFormat> nf = ThreadLocal.withInitial(() -> NumberFormat.getNumberInstance(locale));
    private static final ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("dd/MM/yyyy"));
    private static final ThreadLocal<SimpleDateFormat> sdfWithTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"));
    
    /**
     * Metodo que retorna o locale da aplicação.
     * 
     * @return {@link Locale}
     */
    public static Locale getLocale()
    {
        return locale;
    }
    
    /**
     * Método que retorna o formato númerico da aplicação com duas casas decimais.
     * 
     * @return {@link NumberFormat}
     */
    public static NumberFormat getNumberFormat()
    {
        return getNumberFormat(2);
    }   
        
    /**
     * Método que retorna o formato númerico da aplicação.
     * 
     * @param digits {@link int} Quantidade de digitos a ser definido como formatação númerica do sistema.
     * @return {@link NumberFormat}
     */
    public static NumberFormat getNumberFormat(int digits)
        {
            // Minimum and maximum are set to the same value, so with 2 digits the number 1234.5
            // prints as 1.234,50 in pt-BR.
            NumberFormat formato = nf.get();
            formato.setMaximumFractionDigits(digits);
            formato.setMinimumFractionDigits(digits);
            formato.setGroupingUsed(true);
            
            return formato;
    }
    
    /**
     * Metodo que retona a máscara de digitação da data do sistema
     * 
     * @return {@link SimpleDateFormat}
     */
    public static SimpleDateFormat getSimpleDateFormat()
    {
            // Non-lenient mode and the zone are reapplied on every call. Only this getter sets
            // them, so sdfWithTime keeps default leniency and the JVM default zone.
            SimpleDateFormat formato = sdf.get();
            formato.setLenient(false);
            ZoneId zoneId = ZoneId.of("Brazil/East");
            formato.setTimeZone(TimeZone.getTimeZone(zoneId));
            return formato;
    }
    public static SimpleDateFormat getDateFormatWithTime()
    {
            return sdfWithTime.get();
    }
    /**
     * Lista de caracteres que devem ser convertido na entrada do http
     */
    private static final String[] caracteresHttpConverteEntrada = new String[]{"/"};
    /**
     *Lista de caracteres que renospostos do http e convertidos na saida
     */
    private static final String[] caracteresHttpConverteSaida = new String[]{"&#47"};
    
    /**
     * Metodo para converter os caracteres pré definidos para utilização na entrada no http
     * @param entrada
     * @return entrada convertida
     */
    public static String converteHttpCaracterEntrada(String entrada)
    {
        // The saida array is indexed with the same i, so both arrays must keep the same length and
        // order.
        for(int i = 0; i<caracteresHttpConverteEntrada.length; i++)
        {
            // replaceAll treats its first argument as a regular expression. "/" has no special
            // meaning there, but a new entry containing regex metacharacters would need quoting.
            entrada = entrada.replaceAll(caracteresHttpConverteEntrada[i], caracteresHttpConverteSaida[i]);
        }
        return entrada;
    }
    
    /**
     * Metodo para converter os valores respostas do http de acordo com os valores pré definidos
     * @param saida
     * @return saida convertida
     */
    public static String converteHttpCaracterSaida(String saida)
    {
        for(int i = 0; i<caracteresHttpConverteSaida.length; i++)
        {
            // Reverses the entrada conversion, so "a&#47b" becomes "a/b" again.
            saida = saida.replaceAll(caracteresHttpConverteSaida[i], caracteresHttpConverteEntrada[i]);
        }
        return saida;
    }
}
