-- Funções do PostgreSQL que FiltroBaseJPA.getExpressaoToString chama na busca textual sobre colunas que não são texto.
-- Números como o seu texto; datas como dd/MM/yyyy, igual a Global.getSimpleDateFormat. Um comando por linha.
CREATE OR REPLACE FUNCTION float_to_string(valor real) RETURNS varchar AS 'SELECT CAST(valor AS varchar)' LANGUAGE sql;
CREATE OR REPLACE FUNCTION int_to_string(valor integer) RETURNS varchar AS 'SELECT CAST(valor AS varchar)' LANGUAGE sql;
CREATE OR REPLACE FUNCTION numeric_to_string(valor numeric) RETURNS varchar AS 'SELECT CAST(valor AS varchar)' LANGUAGE sql;
CREATE OR REPLACE FUNCTION data_to_string(valor timestamp) RETURNS varchar AS 'SELECT to_char(valor, ''DD/MM/YYYY'')' LANGUAGE sql;
CREATE OR REPLACE FUNCTION data_date_to_string(valor timestamp) RETURNS varchar AS 'SELECT to_char(valor, ''DD/MM/YYYY'')' LANGUAGE sql;
