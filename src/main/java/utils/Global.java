/*
 * Holds the application-wide formatting objects (the pt-BR locale, one number format and two date
 * formats) as single static instances shared by every caller, plus a paired character substitution
 * for HTTP text. The getters configure the same instance and return it on every call; they never
 * create a new one.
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
     * This instance is shared, and getNumberFormat reconfigures it on every call, so a reference
     * obtained earlier also sees the fraction digits set by the latest call.
     */
    private static final NumberFormat nf = NumberFormat.getNumberInstance(locale);
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat sdfWithTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    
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
            nf.setMaximumFractionDigits(digits);
            nf.setMinimumFractionDigits(digits);
            nf.setGroupingUsed(true);
            
            return nf;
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
            sdf.setLenient(false);
            ZoneId zoneId = ZoneId.of("Brazil/East");
            sdf.setTimeZone(TimeZone.getTimeZone(zoneId));
            return sdf;
    }
    public static SimpleDateFormat getDateFormatWithTime()
    {
            return sdfWithTime;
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
