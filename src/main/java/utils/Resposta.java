/*
 * Carries a result back to callers: a TipoResposta, a short message, an optional detail message,
 * the Throwable behind it and an exception class. It is a plain mutable bean. Each constructor
 * fills a subset of the fields, and every field has a getter and setter, so any field the chosen
 * constructor leaves out stays null until it is set. The @XmlRootElement annotation lets JAXB map
 * the class, and JAXB needs the public no-argument constructor; detalhe is left out of the
 * XML, since JAXB cannot map a Throwable.
 */
package utils;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Classe para utilização de Resposta do sistema
 *
 */
@XmlRootElement
public class Resposta {
    
    /**
     * Holds the outcome category; it stays null when built with the no-argument constructor and
     * never set.
     */
    private TipoResposta tipo;
    private String mensagem;
    private String mensagemDetalhe;
    /**
     * Holds the underlying error, if any; neither mensagem nor mensagemDetalhe is derived from it
     * here.
     */
    private Throwable detalhe;
    /**
     * Only the five-argument constructor or setExceptionClasse fills this field; the other
     * constructors leave it null.
     */
    private Class exceptionClasse;
    
    /**
     * Construtor da classe Resposta.
     * 
     */
    public Resposta()
    {
    
    }
    
    /**
     * Contrutor da classe Resposta passando como parâmetro a Resposta do sistema.
     * 
     * @param tipo Resposta {@link TipoResposta}
     * @param mensagem String
     * @param detalhe  Throwable
     */
    public Resposta(TipoResposta tipo, String mensagem, Throwable detalhe)
    {
        this.tipo = tipo;
        this.mensagem = mensagem;
        // This constructor leaves mensagemDetalhe and exceptionClasse null.
        this.detalhe = detalhe;
    }
    
    /**
     * Contrutor da classe Resposta passando como parâmetro a Resposta do sistema.
     * 
     * @param tipo Resposta {@link TipoResposta}
     * @param mensagem {@link String} 
     * @param mensagemDetalhe {@link String} 
     * @param detalhe {@link Throwable} 
     */
    public Resposta(TipoResposta tipo, String mensagem, String mensagemDetalhe, Throwable detalhe)
    {
        this.tipo = tipo;
        this.mensagem = mensagem;
        this.mensagemDetalhe = mensagemDetalhe;
        // This constructor leaves exceptionClasse null.
        this.detalhe = detalhe;
    }
    
    /**
     * Contrutor da classe Resposta passando como parâmetro a Resposta do sistema.
     * 
     * @param tipo Resposta {@link TipoResposta}
     * @param mensagem {@link String} 
     * @param mensagemDetalhe {@link String} 
     * @param detalhe {@link Throwable} 
     * @param exceptionClasse {@link Class} 
     */
    public Resposta(TipoResposta tipo, String mensagem, String mensagemDetalhe, Throwable detalhe, Class exceptionClasse)
    {
        this.tipo = tipo;
        this.mensagem = mensagem;
        this.mensagemDetalhe = mensagemDetalhe;
        this.detalhe = detalhe;
        this.exceptionClasse = exceptionClasse;
    }


    /**
     * Método que retorna o tipo de Resposta do sistema.
     * 
     * @return {@link TipoResposta}
     */
    public TipoResposta getTipo() {
        return tipo;
    }

    /**
     * Método que retorna a mensagem de Resposta do sistema.
     * 
     * @return {@link String}
     */
    public String getMensagem() {
        return mensagem;
    }

    /**
     * Método que retorna a detalhe de Resposta do sistema.
     * 
     * @return  {@link Throwable}
     */
    @XmlTransient
    public Throwable getDetalhe() {
        return detalhe;
    }

    /**
     * Método que atribui o tipo de resposta a ser setado
     * 
     * @param tipo {@link TipoResposta}
     */
    public void setTipo(TipoResposta tipo) {
        this.tipo = tipo;
    }

    /**
     * Método que atribui a mensagem de resposta a ser setada
     * 
     * @param mensagem {@link String}
     */
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    /**
     * Método que atribui o detalhe de resposta a ser setado
     * 
     * @param detalhe {@link Throwable}
     */

    public void setDetalhe(Throwable detalhe) {
        this.detalhe = detalhe;
    }
    
    /**
     * Método que retorna a mensagem detalhe do resultado
     * 
     * @return mensagemDetalhe {@link String}
     */
    public String getMensagemDetalhe() {
        return mensagemDetalhe;
    }
    
    /**
     * Método que atribui mensagem detalhe do resultado
     * 
     * @param mensagemDetalhe {@link String}
     */
    public void setMensagemDetalhe(String mensagemDetalhe) {
        this.mensagemDetalhe = mensagemDetalhe;
    }
    
    /**
     * Método que retorna o tipo de exception 
     * utilizado quando o objeto está incorreto.
     * @return {@link Class}
     */
    public Class getExceptionClasse() {
        return exceptionClasse;
    }
    
    /**
     * Método que atribui o tipo de exception 
     * setado para ser utilizado quando o 
     * objeto estiver incorreto.
     *
     * @param exceptionClasse
     */
    public void setExceptionClasse(Class exceptionClasse) {
        this.exceptionClasse = exceptionClasse;
    }    
}
