/*
 * Creates test records through the program's own facades and returns what each create call gives
 * back, so tests hold the stored object.
 */
package apoio;

import java.sql.Date;
import java.sql.Timestamp;

import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.pojo.Balanca;
import model.pojo.Cliente;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.Usuario;

/**
 * Registros gravados pelas fachadas do programa para os testes.
 */
public final class Dados {

	public static Produto produto(String descricao) {
		Produto produto = new Produto();
		produto.setDescricao(descricao);
		// The bar code and alphanumeric code are set to empty strings rather than left unset.
		produto.setCodBarras("");
		produto.setCodAlfanumerico("");
		return ProdutoFacade.create(produto);
	}

	/** Pesagem finalizada do produto, no lote, com o peso líquido dado, feita há tantos dias. */
	public static Pesagem pesagem(Produto produto, String lote, double liquido, int diasAtras) {
		Pesagem pesagem = new Pesagem();
		// Empty scale, client and user objects are attached. Only product, names, lot, weights,
		// status and dates carry values.
		pesagem.setBalanca(new Balanca());
		pesagem.setCliente(new Cliente());
		pesagem.setUsuario(new Usuario());
		pesagem.setProduto(produto);
		pesagem.setNomeProduto(produto.getDescricao());
		pesagem.setNomeCliente("CLIENTE DE TESTE");
		pesagem.setCodigoLote(lote);
		pesagem.setNumeroPesagem("1");
		// Gross is net plus the tare of 1.0. For example, liquido 2.5 gives bruto 3.5.
		pesagem.setPesoBruto(liquido + 1);
		pesagem.setTara(1.0);
		pesagem.setPesoLiquido(liquido);
		pesagem.setVolumeLitros(0.0);
		pesagem.setStatuslote("FINALIZADO");
		// 24L keeps the product in long arithmetic. For example, diasAtras 2 moves the instant
		// back 172,800,000 ms.
		long instante = System.currentTimeMillis() - diasAtras * 24L * 60 * 60 * 1000;
		pesagem.setDataHora(new Timestamp(instante));
		pesagem.setData(new Date(instante));
		return PesagemFacade.create(pesagem);
	}
}
