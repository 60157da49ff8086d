-- Esquema do banco de dados do Gravity SCP (Apache Derby): as tabelas e colunas que os DAOs de model/derby usam,
-- e as linhas que o programa precisa na primeira execução. Criado por db/criaBanco.sh no esquema do USUARIO de bd.properties.

CREATE TABLE niveisacesso (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(100),
    cadastro INT DEFAULT 0,
    relatorios INT DEFAULT 0,
    pesagem INT DEFAULT 0,
    pesagemmanual INT DEFAULT 0,
    backup INT DEFAULT 0,
    usuarios INT DEFAULT 0,
    configuracoes INT DEFAULT 0
);

CREATE TABLE usuarios (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    login VARCHAR(50),
    senha VARCHAR(50),
    id_niveis_acesso BIGINT
);

CREATE TABLE cidades (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(100)
);

CREATE TABLE clientes (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cpf_cnpj VARCHAR(20),
    nome VARCHAR(100),
    id_cidade BIGINT,
    endereco VARCHAR(150),
    cep VARCHAR(12),
    uf VARCHAR(2),
    telefone VARCHAR(20),
    email VARCHAR(100),
    site VARCHAR(100),
    observacao VARCHAR(500),
    tipopessoa VARCHAR(20),
    classificacao INT DEFAULT 0
);

CREATE TABLE empresas (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cnpj VARCHAR(20),
    nome VARCHAR(100),
    id_cidade BIGINT,
    endereco VARCHAR(150),
    cep VARCHAR(12),
    uf VARCHAR(2),
    telefone VARCHAR(20),
    email VARCHAR(100),
    site VARCHAR(100),
    observacao VARCHAR(500)
);

CREATE TABLE produtos (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(100),
    codbarras VARCHAR(50),
    codAlfanumerico VARCHAR(50),
    precoKg DOUBLE,
    pesoUnitario DOUBLE,
    observacao VARCHAR(500)
);

CREATE TABLE balancas (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(100),
    tipoConexao INT DEFAULT 0,
    enderecoip VARCHAR(50),
    porta INT DEFAULT 0,
    portacom VARCHAR(100),
    velocidade INT DEFAULT 0,
    digitos INT DEFAULT 0,
    padrao INT DEFAULT 0,
    casadecimal INT DEFAULT 0
);

CREATE TABLE configuracoes (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cpf_cnpj INT DEFAULT 0,
    endereco INT DEFAULT 0,
    telefone INT DEFAULT 0,
    email INT DEFAULT 0,
    volume INT DEFAULT 0,
    exclusao INT DEFAULT 0,
    pesoDataHora INT DEFAULT 0,
    inserirCodigoProduto INT DEFAULT 0,
    inserirCodigoLote INT DEFAULT 0,
    inserirDataHora INT DEFAULT 0,
    apenasPeso INT DEFAULT 0,
    separadorPtoVirgula INT DEFAULT 0,
    dadosArquivoUnico INT DEFAULT 0,
    dadosUltimaPesagem INT DEFAULT 0,
    todosDadosPesagem INT DEFAULT 0
);

CREATE TABLE pesagens (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    codigolote VARCHAR(50),
    id_balanca BIGINT,
    id_cliente BIGINT,
    id_produto BIGINT,
    id_usuario BIGINT,
    pesoBruto DOUBLE,
    tara DOUBLE,
    pesoLiquido DOUBLE,
    dataHora TIMESTAMP,
    data DATE,
    observacao VARCHAR(500),
    pesobrutoimpressao VARCHAR(30),
    pesoliquidoimpressao VARCHAR(30),
    taraimpressao VARCHAR(30),
    turno VARCHAR(30),
    operador VARCHAR(50),
    notafiscal VARCHAR(50),
    fabricacao TIMESTAMP,
    validade TIMESTAMP,
    pesagemmanual INT DEFAULT 0,
    volumes VARCHAR(30),
    pesagemmanualimp VARCHAR(30),
    nomeproduto VARCHAR(100),
    nomecliente VARCHAR(100),
    preco VARCHAR(30),
    pesounitario VARCHAR(30),
    quantidadepecas VARCHAR(30),
    dtvalidade VARCHAR(20),
    dtfabricacao VARCHAR(20),
    codigobarras VARCHAR(50),
    tarabalanca VARCHAR(30),
    bruto VARCHAR(30),
    liquido VARCHAR(30),
    numeropesagem VARCHAR(20),
    volumelitros DOUBLE,
    volumelitrosimp VARCHAR(30),
    codigoalfa VARCHAR(50),
    statuslote VARCHAR(30)
);

-- Nível de acesso com todas as permissões, o usuário que o usa e a linha de configurações (id 1)
INSERT INTO niveisacesso (descricao, cadastro, relatorios, pesagem, pesagemmanual, backup, usuarios, configuracoes)
    VALUES ('ADMINISTRADOR', 1, 1, 1, 1, 1, 1, 1);
INSERT INTO usuarios (login, senha, id_niveis_acesso) VALUES ('ADMIN', 'admin', 1);
INSERT INTO configuracoes (cpf_cnpj) VALUES (0);
