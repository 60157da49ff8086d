package comm;

import static org.junit.Assert.assertEquals;

import apoio.Ambiente;
import apoio.BalancaSubstituta;
import apoio.Telas;

import javax.swing.JTextField;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

import org.junit.BeforeClass;
import org.junit.Test;

public class SerialCommLeituraTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
		// a balança padrão dá as casas decimais do peso mostrado
		Balanca filizola = new Balanca();
		filizola.setDescricao("BALANCA FILIZOLA");
		filizola.setPortaCom(BalancaSubstituta.inicia());
		filizola.setDigitos(3);
		filizola.setPadrao(1);
		filizola.setCasaDecimal(2);
		BalancaFacade.create(filizola);
	}

	@Test
	public void leOPesoDeUmQuadroFilizola() throws Exception {
		final JTextField pesoBruto = new JTextField("0");
		SerialCommLeitura leitura = new SerialCommLeitura(BalancaSubstituta.inicia(), 9600, 0, 3, pesoBruto, null, null, null);
		leitura.habilitarLeitura();
		leitura.obterIdDaPorta();
		leitura.abrirPorta();
		leitura.lerDados();
		try {
			// STX, quatro caracteres de estado e o peso
			BalancaSubstituta.escreve("\u0002" + "0000" + "07.25");
			Telas.espera(() -> !pesoBruto.getText().equals("0"));
			assertEquals(7.25, Double.parseDouble(pesoBruto.getText()), 0.001);
		} finally {
			leitura.fecharCom();
		}
	}
}
