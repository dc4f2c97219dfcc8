/*
 * Round-trips a Resposta through a JAXB marshaller and unmarshaller. It checks that the enum type
 * is written by name and that the type, message and detail come back intact.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

public class RespostaTest {

    @Test
    public void mapeadaPorJaxb() throws Exception {
        JAXBContext contexto = JAXBContext.newInstance(Resposta.class);
        StringWriter xml = new StringWriter();
        // The exception and class arguments are not compared after reading back.
        contexto.createMarshaller().marshal(new Resposta(TipoResposta.ATENCAO, "Salvo", "detalhe", new IllegalStateException("x"), IllegalStateException.class), xml);
        // The XML is passed as the failure message, so a failing run shows what was actually
        // written.
        assertTrue(xml.toString().contains("<tipo>ATENCAO</tipo>"), xml.toString());
        Resposta lida = (Resposta) contexto.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals(TipoResposta.ATENCAO, lida.getTipo());
        assertEquals("Salvo", lida.getMensagem());
        assertEquals("detalhe", lida.getMensagemDetalhe());
    }
}
