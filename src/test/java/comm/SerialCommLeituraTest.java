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

	/** Abre a porta do substituto para o tipo de balança (dígitos) dado, como FrmPesagem.configuraPortaCom. */
	private static SerialCommLeitura abre(int digitos, JTextField pesoBruto) throws Exception {
		SerialCommLeitura leitura = new SerialCommLeitura(BalancaSubstituta.inicia(), 9600, 0, digitos, pesoBruto, null, null, null);
		leitura.habilitarLeitura();
		leitura.obterIdDaPorta();
		leitura.abrirPorta();
		leitura.lerDados();
		return leitura;
	}

	@Test
	public void leOPesoDeUmQuadroFilizola() throws Exception {
		final JTextField pesoBruto = new JTextField("0");
		SerialCommLeitura leitura = abre(3, pesoBruto);
		try {
			// STX, quatro caracteres de estado e o peso
			BalancaSubstituta.escreve("\u0002" + "0000" + "07.25");
			Telas.espera(() -> !pesoBruto.getText().equals("0"));
			assertEquals(7.25, Double.parseDouble(pesoBruto.getText()), 0.001);
		} finally {
			leitura.fecharCom();
		}
	}

	/** Sem a leitura do tipo, o evento não termina e fecharCom fica à espera dele: o limite de tempo a faz falhar. */
	@Test(timeout = 60000)
	public void balancaSemLeituraDoTipoConfiguradoAvisaETerminaOEvento() throws Exception {
		// "SATURNO" (dígitos 2) não tem leitura
		SerialCommLeitura leitura = abre(2, new JTextField("0"));
		try {
			BalancaSubstituta.escreve("X");
			assertEquals("Configuração de comunicação serial inválida!", Telas.fechaMensagem());
		} finally {
			leitura.fecharCom();
		}
	}
}
