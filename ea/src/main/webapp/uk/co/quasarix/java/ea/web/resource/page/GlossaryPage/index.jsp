<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Glossary</title></head>
<body>
<h1>Glossary</h1>
<pre>${it.json}</pre>
</body>
</html>
