/*
 * Drives each registration form the way a user would: Novo, fields filled in, Salvar, then the
 * modal result message closed. The result is read back through the facades. Each test creates its
 * form on the EDT and disposes of it at the end. Private fields such as panelBotaoPadrao, the text
 * fields and the record lists are reached by reflection through Telas.campo. Rows written here
 * stay in the shared test database, so checks filter by distinct names instead of expecting exact
 * table contents.
 */
package control;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.digita;
import static apoio.Telas.espera;
import static apoio.Telas.fechaMensagem;
import static apoio.Telas.noEdt;
import static apoio.Telas.responde;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import apoio.Ambiente;

import gui.FrmCadCliente;
import gui.FrmCadEmpresa;
import gui.FrmCadNivelAcesso;
import gui.FrmCadProduto;
import gui.FrmCadUsuario;
import gui.PanelBotaoPadrao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.EmpresaFacade;
import model.facade.NivelAcessoFacade;
import model.facade.ProdutoFacade;
import model.facade.UsuarioFacade;
import model.pojo.Configuracao;
import model.pojo.Empresa;
import model.pojo.NivelAcesso;
import model.pojo.Produto;
import model.pojo.Usuario;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Os cadastros pelos seus formulários e controladores: Novo, campos preenchidos, Salvar; lidos de volta pela fachada.
 */
public class CadastrosTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	/** Clica Novo, preenche os campos (nome do atributo, texto) e clica Salvar; devolve a mensagem mostrada. */
	private String novo(JDialog frm, String... campos) throws Exception {
		final PanelBotaoPadrao botoes = campo(frm, "panelBotaoPadrao");
		noEdt(() -> botoes.getBtNovo().doClick());
		// campos comes in pairs of attribute name and text; an odd count would fail on campos[i +
		// 1].
		for (int i = 0; i < campos.length; i += 2) {
			final JTextComponent campo = campo(frm, campos[i]);
			final String texto = campos[i + 1];
			// setText skips the field's key filters and masks, unlike digita.
			noEdt(() -> campo.setText(texto));
		}
		// The click is queued without waiting because Salvar shows a modal message. fechaMensagem
		// waits for that message and returns its text.
		clica(botoes.getBtSalvar());
		String mensagem = fechaMensagem();
		noEdt(() -> frm.dispose());
		return mensagem;
	}

	/**
	 * Com o cadastro vazio, Último; Novo, os campos e Salvar; Cancelar e Excluir (Sim): o registro novo é exibido e
	 * excluído, sem ler a lista na posição -1.
	 */
	private void ultimoComOCadastroVazio(JDialog frm, String lista, String... campos) throws Exception {
		final PanelBotaoPadrao botoes = campo(frm, "panelBotaoPadrao");
		final List<?> registros = campo(frm, lista);
		noEdt(() -> {
			// Only the form's in-memory list is cleared, to simulate an empty registry; database
			// rows are untouched.
			registros.clear();
			// Último and Novo run in the same EDT task right after the clear, so Último sees the
			// empty list.
			botoes.getBtUltimo().doClick();
			botoes.getBtNovo().doClick();
		});
		for (int i = 0; i < campos.length; i += 2) {
			final JTextComponent campo = campo(frm, campos[i]);
			final String texto = campos[i + 1];
			noEdt(() -> campo.setText(texto));
		}
		clica(botoes.getBtSalvar());
		contem(fechaMensagem(), "sucesso");
		// Cancelar returns to browsing the record just saved. Excluir then removes it once the
		// confirmation is answered with the "Sim" option.
		noEdt(() -> botoes.getBtCancelar().doClick());
		clica(botoes.getBtExcluir());
		responde("Sim");
		// Waiting for an empty list shows that the form removed the deleted record from its list.
		espera(() -> registros.isEmpty());
		noEdt(() -> frm.dispose());
	}

	@Test
	public void ultimoComOCadastroVazioNaoImpedeCancelarEExcluirONovoRegistro() throws Exception {
		// The same sequence runs for five forms, each with its own list attribute and the fields
		// it needs to save.
		ultimoComOCadastroVazio(cria(() -> new FrmCadNivelAcesso(null)), "niveisAcesso", "tfDescricao", "NIVEL TEMPORARIO");
		ultimoComOCadastroVazio(cria(() -> new FrmCadUsuario(null)), "usuarios", "tfUsuario", "TEMPORARIO", "pfSenha", "segredo");
		ultimoComOCadastroVazio(cria(() -> new FrmCadProduto(null)), "produtos", "tfDescricao", "PRODUTO TEMPORARIO");
		ultimoComOCadastroVazio(cria(() -> new FrmCadCliente(null)), "clientes", "tfNome", "CLIENTE TEMPORARIO");
		ultimoComOCadastroVazio(cria(() -> new FrmCadEmpresa(null)), "empresas", "tfNome", "EMPRESA TEMPORARIA");
		// Two of the five are also looked up in the database, so the delete is confirmed as stored
		// and not only removed from the list.
		assertFalse(NivelAcessoFacade.listAll().stream().anyMatch(n -> n.getDescricao().equals("NIVEL TEMPORARIO")));
		assertFalse(ClienteFacade.listAll().stream().anyMatch(c -> c.getNome().equals("CLIENTE TEMPORARIO")));
	}

	private static void contem(String mensagem, String trecho) {
		assertTrue(mensagem, mensagem.contains(trecho));
	}

	@Test
	public void nivelDeAcessoExigeADescricao() throws Exception {
		contem(novo(cria(() -> new FrmCadNivelAcesso(null)), "tfDescricao", "BALANCEIRO"), "salvo");
		NivelAcesso gravado = NivelAcessoFacade.listAll().stream().filter(n -> n.getDescricao().equals("BALANCEIRO")).findFirst().get();
		// A new access level saved with no option checked must have 0 in cadastro.
		assertEquals(0, gravado.getCadastro());

		int antes = NivelAcessoFacade.listAll().size();
		// Saving with no fields must show a message naming Descrição and leave the count
		// unchanged.
		contem(novo(cria(() -> new FrmCadNivelAcesso(null))), "Descrição");
		assertEquals(antes, NivelAcessoFacade.listAll().size());
	}

	@Test
	public void usuarioExigeLoginESenha() throws Exception {
		contem(novo(cria(() -> new FrmCadUsuario(null)), "tfUsuario", "MARIA", "pfSenha", "segredo"), "salvo");
		// The password is compared as typed, and an id above 0 shows that the form assigned an
		// access level.
		assertTrue(UsuarioFacade.listAll().stream().anyMatch(u -> u.getLogin().equals("MARIA") && u.getSenha().equals("segredo")
				&& u.getNivelAcesso().getId() > 0));

		int antes = UsuarioFacade.listAll().size();
		contem(novo(cria(() -> new FrmCadUsuario(null)), "tfUsuario", "JOSE"), "Senha");
		assertEquals(antes, UsuarioFacade.listAll().size());
	}

	@Test
	public void usuarioRecusadoPeloBancoGuardaOErroDaInsercao() throws Exception {
		final Usuario usuario = new Usuario();
		usuario.setLogin("LOGIN COM MAIS DE CINQUENTA CARACTERES, MAIOR QUE A COLUNA");
		usuario.setSenha("segredo");
		usuario.setNivelAcesso(NivelAcessoFacade.listAll().get(0));
		// create runs on its own thread because the failure shows a modal message. fechaMensagem
		// closes that message from the test thread so the call can finish.
		FutureTask<Usuario> criacao = new FutureTask<Usuario>(() -> UsuarioFacade.create(usuario));
		new Thread(criacao).start();
		contem(fechaMensagem(), "Erro ao Inserir o Usuario");
		try {
			// If create returns within 30 s, the database accepted the long login and the test
			// fails. Otherwise the cause must carry the facade's message and wrap the
			// SQLException.
			criacao.get(30, TimeUnit.SECONDS);
			fail("O banco aceitou o login longo");
		} catch (ExecutionException e) {
			assertEquals("Erro ao Inserir o Usuario", e.getCause().getMessage());
			assertTrue(e.getCause().getCause() instanceof SQLException);
		}
	}

	@Test
	public void produtoGravadoComPrecoEPeso() throws Exception {
		// Price and weight are typed in Brazilian format: "1.234,50" must be stored as 1234.5 and
		// "0,5000" as 0.5.
		assertTrue(novo(cria(() -> new FrmCadProduto(null)), "tfDescricao", "FEIJAO", "tfCodBarras", "7891234", "tfPreco", "1.234,50",
				"tfPesoUnitario", "0,5000").contains("salvo"));
		Produto produto = ProdutoFacade.listAll().stream().filter(p -> p.getDescricao().equals("FEIJAO")).findFirst().get();
		assertEquals("7891234", produto.getCodBarras());
		assertEquals(1234.5, produto.getPreco(), 0.001);
		assertEquals(0.5, produto.getPesoUnitario(), 0.001);
	}

	@Test
	public void fornecedorEListadoComoFornecedor() throws Exception {
		final FrmCadCliente frm = cria(() -> new FrmCadCliente(null));
		final JComboBox classificacao = campo(frm, "cbClassificacao");
		final JComboBox tipoPessoa = campo(frm, "cbTipoPessoa");
		final PanelBotaoPadrao botoes = campo(frm, "panelBotaoPadrao");
		final JTextField nome = campo(frm, "tfNome");
		final JTextField cnpj = campo(frm, "tfCpfCnpj");
		noEdt(() -> {
			frm.setVisible(true);
			botoes.getBtNovo().doClick();
			nome.setText("ATACADO BOM PRECO");
			// Index 1 of the classification combo makes the record a supplier. It must then appear
			// in listAllFornecedores and not in listAllClientes.
			classificacao.setSelectedIndex(1);
			// pessoa jurídica: a máscara passa a ser a de CNPJ
			tipoPessoa.setSelectedIndex(1);
		});
		// digita goes through the CNPJ mask, so the stored value is the masked form
		// 12.345.678/0001-90.
		digita(cnpj, "12345678000190");
		clica(botoes.getBtSalvar());
		contem(fechaMensagem(), "salvo");
		assertTrue(ClienteFacade.listAllFornecedores().stream().anyMatch(c -> c.getNome().equals("ATACADO BOM PRECO") && c.getCpf_cnpj().equals("12.345.678/0001-90")));
		assertFalse(ClienteFacade.listAllClientes().stream().anyMatch(c -> c.getNome().equals("ATACADO BOM PRECO")));
		noEdt(() -> frm.dispose());
	}

	/** Grava o cliente da tela; devolve o CPF / CNPJ gravado com esse nome. */
	private String salva(FrmCadCliente frm, String nome) throws Exception {
		clica(((PanelBotaoPadrao) campo(frm, "panelBotaoPadrao")).getBtSalvar());
		contem(fechaMensagem(), "com sucesso");
		// Returns the document of the first client with that name, so each name saved in a test
		// must be unique.
		return ClienteFacade.listAll().stream().filter(c -> c.getNome().equals(nome)).findFirst().get().getCpf_cnpj();
	}

	@Test
	public void cpfCnpjDigitadoDepoisDeTrocarATelaOuOTipoDePessoa() throws Exception {
		final FrmCadCliente frm = cria(() -> new FrmCadCliente(null));
		final JComboBox tipoPessoa = campo(frm, "cbTipoPessoa");
		final PanelBotaoPadrao botoes = campo(frm, "panelBotaoPadrao");
		final JTextField nome = campo(frm, "tfNome");
		final JTextField cpfCnpj = campo(frm, "tfCpfCnpj");
		noEdt(() -> {
			frm.setVisible(true);
			botoes.getBtNovo().doClick();
			nome.setText("PRIMEIRO");
		});
		// For a physical person, eleven digits are stored in the CPF mask as 111.222.333-44.
		digita(cpfCnpj, "11122233344");
		assertEquals("111.222.333-44", salva(frm, "PRIMEIRO"));
		// Cancelar e Novo: o CPF confirmado antes não vale para a máscara de CNPJ
		noEdt(() -> {
			botoes.getBtCancelar().doClick();
			botoes.getBtNovo().doClick();
			nome.setText("FORNECEDOR CNPJ");
			tipoPessoa.setSelectedIndex(1);
		});
		// After Cancelar, Novo and a switch to legal person, all fourteen CNPJ digits must be
		// stored, with nothing left over from the earlier CPF.
		digita(cpfCnpj, "33444555000166");
		assertEquals("33.444.555/0001-66", salva(frm, "FORNECEDOR CNPJ"));
		// entra no campo e sai sem digitar: o CNPJ anterior não volta
		noEdt(() -> nome.setText("SEM DOCUMENTO"));
		// Empty text only enters and leaves the field, and the stored document must be empty
		// rather than the previous CNPJ.
		digita(cpfCnpj, "");
		assertEquals("", salva(frm, "SEM DOCUMENTO"));
		noEdt(() -> {
			nome.setText("FISICA DE NOVO");
			// Index 0 switches back to physical person, so the CPF mask applies again.
			tipoPessoa.setSelectedIndex(0);
		});
		digita(cpfCnpj, "55566677788");
		assertEquals("555.666.777-88", salva(frm, "FISICA DE NOVO"));
		// Editar do jurídico sem CNPJ, exibido depois do físico
		noEdt(() -> {
			botoes.getBtCancelar().doClick();
			// Último shows FISICA DE NOVO, and Anterior moves to SEM DOCUMENTO, which Editar opens
			// for the CNPJ typed next.
			botoes.getBtUltimo().doClick();
			botoes.getBtAnterior().doClick();
			botoes.getBtEditar().doClick();
		});
		digita(cpfCnpj, "99888777000155");
		// salva finds SEM DOCUMENTO by name, and it must now hold the edited CNPJ.
		assertEquals("99.888.777/0001-55", salva(frm, "SEM DOCUMENTO"));
		noEdt(() -> frm.dispose());
	}

	@Test
	public void clienteSemOCampoQueAConfiguracaoExigeNaoEGravado() throws Exception {
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		// Setting telefone to 1 in configuration row 1 makes the client form require a phone
		// number.
		configuracao.setTelefone(1);
		ConfiguracaoFacade.update(configuracao);
		try {
			contem(novo(cria(() -> new FrmCadCliente(null)), "tfNome", "SEM TELEFONE"), "Telefone");
			assertFalse(ClienteFacade.listAll().stream().anyMatch(c -> c.getNome().equals("SEM TELEFONE")));
			contem(novo(cria(() -> new FrmCadCliente(null)), "tfNome", "COM TELEFONE", "tfTelefone", "(11) 5555-0100"), "salvo");
			assertTrue(ClienteFacade.listAll().stream().anyMatch(c -> "(11) 5555-0100".equals(c.getTelefone())));
		} finally {
			// The option is turned back off in finally, so it is cleared even when an assertion
			// fails.
			configuracao.setTelefone(0);
			ConfiguracaoFacade.update(configuracao);
		}
	}

	@Test
	public void empresaGravadaComCnpj() throws Exception {
		// The CNPJ is set directly as already formatted text and must be stored unchanged.
		contem(novo(cria(() -> new FrmCadEmpresa(null)), "tfNome", "EMPRESA EXEMPLO", "tfCnpj", "12.345.678/0001-90"), "salva");
		Empresa empresa = EmpresaFacade.listAll().stream().filter(e -> e.getNome().equals("EMPRESA EXEMPLO")).findFirst().get();
		assertEquals("12.345.678/0001-90", empresa.getCnpj());
	}
}
